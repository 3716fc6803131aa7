// Stand-in for the emoji library's init callback (EmojiCompat.InitCallback), kept by the text
// processor until its emoji data has loaded.
package app.textinput;

public abstract class InitCallback {
}
