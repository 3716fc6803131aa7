// Stand-in for the barcode detector's task completion listener (OnCompleteListener).
package app.events;

public interface CompletionListener {
    void onEvent(CompletedTask event);
}
