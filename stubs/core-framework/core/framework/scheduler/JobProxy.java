// Stand-in for the core.framework library, which no registry serves: only the members this project calls.
package core.framework.scheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a job on a pool thread; what the job throws is logged here, the job has reported it already.
 */
public class JobProxy implements Runnable {
	private final Logger logger = LoggerFactory.getLogger(JobProxy.class);

	private final Job job;

	public JobProxy(Job job) {
		this.job = job;
	}

	@Override
	public void run() {
		try {
			job.execute();
		} catch (Throwable e) {
			logger.error("job failed, job={}", job.getClass().getName(), e);
		}
	}
}
