// Stand-in for the Play-services task completion source under another name (see tasks.TaskSource).
package app.taskresult;

public final class TaskSource extends tasks.TaskSource {
}
