// Stand-in for the GMA job a successful future yields.
package jobs;

public class Job {
}
