// Stand-in for WorkManager's Result.failure() (not served).
package workmanager;

public class FailureResult {
}
