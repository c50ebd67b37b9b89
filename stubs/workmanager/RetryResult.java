// Stand-in for WorkManager's Result.retry() (not served).
package workmanager;

public class RetryResult {
}
