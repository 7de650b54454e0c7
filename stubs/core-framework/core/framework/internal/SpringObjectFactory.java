// Stand-in for the core.framework library, which no registry serves: only the members this project calls.
package core.framework.internal;

import javax.inject.Inject;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;

/**
 * Injects the @Inject and @Autowired fields of an object made outside Spring from the running context.
 */
public class SpringObjectFactory {
	@Inject
	private AutowireCapableBeanFactory beanFactory;

	public <T> T initialize(T object) {
		beanFactory.autowireBean(object);
		return object;
	}
}
