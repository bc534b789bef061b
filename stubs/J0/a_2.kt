// The name the scanner screen gives ProcessCameraProvider's initialisation resolver: the first
// commit holds it as app/task/TaskRunner kind 7.
package J0

typealias a_2 = app.task.TaskRunner
