// Stand-in for the emoji library's metadata loader callback (EmojiCompat.MetadataRepoLoaderCallback).
package compat;

import metadata.EmojiMetadata;

public interface LoaderCallback {
    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable error);
}
