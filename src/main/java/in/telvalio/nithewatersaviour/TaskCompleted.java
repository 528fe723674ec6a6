/*
 * Single-method callback through which a finished task hands back an Integer result.
 */
package in.telvalio.nithewatersaviour;

public interface TaskCompleted {
    void onTaskComplete(Integer result);
}
