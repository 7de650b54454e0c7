// Stand-in for the core.framework library, which no registry serves: only the members this project calls.
package core.framework.http;

import feign.Client;

/**
 * The HTTP transport that API clients send their calls through.
 */
public class HTTPClient extends Client.Default {
	public HTTPClient() {
		super(null, null);
	}
}
