package alt.dev.szfoundation;

/**
 * Stand-in for the foundation library's service registry: makes a service known by logging the
 * id and URI that its registryID() and registryURI() report.
 */
public final class SZRegistry {

	private SZRegistry() {
		super();
	}

	public static void register(Object service) {
		try {
			final Class type = service.getClass();
			final Object id = type.getMethod("registryID").invoke(service);
			final Object uri = type.getMethod("registryURI").invoke(service);
			SZLog.info(id + " " + uri);
		} catch (Exception e) {
			SZLog.warning(e);
		}
	}

}
