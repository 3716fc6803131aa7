// Stand-in for the component framework's registrar type, which discovered registrar classes implement.
package com.google.firebase.components;

public interface ComponentRegistrar {
}
