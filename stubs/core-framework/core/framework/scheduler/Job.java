// Stand-in for the core.framework library, which no registry serves: only the members this project calls.
package core.framework.scheduler;

public interface Job {
	void execute() throws Throwable;
}
