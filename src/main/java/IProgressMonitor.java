/**
 * Receives a maximum, progress steps and a finish signal for a long task.
 */
public interface IProgressMonitor {
	void setMaximum(int value);
	void setProgress(int value);
	void setFinished();
}
