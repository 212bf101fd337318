/*
 * Exports a ComputeProgressProxy over RMI and calls each RmiProgress method through the remote
 * stub. Each call should reach the matching ComputeProgressListener method, in the same order and
 * with its argument.
 */
package hec2.model;

import static org.junit.jupiter.api.Assertions.*;

import com.rma.model.ComputeProgressListener;

import hec.csinterface.RmiProgress;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ComputeProgressProxyTest
{
	@Test
	void remoteProgressReachesListenersAndReportsCompletion() throws Exception
	{
		// Stubs then advertise the loopback address, so calls stay on this machine.
		System.setProperty("java.rmi.server.hostname", InetAddress.getLoopbackAddress().getHostAddress());
		List<String> calls = new ArrayList<>();
		// Records each call as "method:first argument"; the handler returns null whatever add
		// returns, which suits void listener methods.
		ComputeProgressListener listener = (ComputeProgressListener) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] {ComputeProgressListener.class}, (p, m, a) -> calls.add(m.getName() + ":" + a[0]) ? null : null);
		ComputeProgressProxy proxy = new ComputeProgressProxy(List.of(listener));
		// Port 0 lets RMI pick any free port, and the calls below go through the returned stub
		// rather than the object.
		RmiProgress progress = (RmiProgress) UnicastRemoteObject.exportObject(proxy, 0);
		progress.printStatus("Computing");
		progress.setProgress(50);
		progress.printMessage("m");
		progress.printWarningMessage("w");
		progress.printErrorMessage("e");
		progress.printLogMessage("l");
		progress.runComplete("true");
		assertEquals(List.of("setStatusMessage:Computing", "setModelPosition:50", "addMessage:m", "addWarningMessage:w",
			"addErrorMessage:e", "addLogMessage:l", "computeComplete:true"), calls);
		// Unexports even if calls are in progress, so the RMI thread does not keep the JVM alive.
		UnicastRemoteObject.unexportObject(proxy, true);
	}
}
