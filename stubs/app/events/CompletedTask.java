// Stand-in for the barcode detector's finished task handed to a completion listener (Task); the
// listener here only needs to know that it finished.
package app.events;

public interface CompletedTask {
}
