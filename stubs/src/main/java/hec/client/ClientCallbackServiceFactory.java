// Stand-in for the host class hec.client.ClientCallbackServiceFactory (HEC client library): makes a user's callback service.
package hec.client;

import hec.callback.services.ClientCallbackService;
import hec.security.UserProfile;

public class ClientCallbackServiceFactory
{
	public static ClientCallbackService createClientCallbackService(UserProfile profile)
	{
		return new ClientCallbackService(profile);
	}
}
