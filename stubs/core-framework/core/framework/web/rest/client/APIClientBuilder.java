// Stand-in for the core.framework library, which no registry serves: only the members this project calls.
package core.framework.web.rest.client;

import core.framework.http.HTTPClient;
import feign.Feign;
import feign.jackson.JacksonDecoder;
import feign.jackson.JacksonEncoder;

import org.springframework.cloud.openfeign.support.SpringMvcContract;

/**
 * Builds a client of an interface annotated with Spring MVC's mappings: path and method, query
 * parameters and JSON body, the JSON answer decoded into the return type.
 */
public class APIClientBuilder {
	private final String serviceURL;
	private final HTTPClient httpClient;

	public APIClientBuilder(String serviceURL, HTTPClient httpClient) {
		this.serviceURL = serviceURL;
		this.httpClient = httpClient;
	}

	public <T> T build(Class<T> serviceInterface) {
		return Feign.builder()
				.client(httpClient)
				.contract(new SpringMvcContract())
				.encoder(new JacksonEncoder())
				.decoder(new JacksonDecoder())
				.requestInterceptor(template -> {
					if (template.body() != null) {
						template.header("Content-Type", "application/json");
					}
				})
				.target(serviceInterface, serviceURL);
	}
}
