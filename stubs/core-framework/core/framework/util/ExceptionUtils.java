// Stand-in for the core.framework library, which no registry serves: only the members this project calls.
package core.framework.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ExceptionUtils {
	public static String stackTrace(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	private ExceptionUtils() {
	}
}
