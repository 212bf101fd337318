/*
 * Checks that a ComputeFeedback wrapping an RMI stub of RmiComputeFeedbackImpl still forwards each
 * progress call to the client's listeners after being serialized and read back, as happens when it
 * is shipped to a server. A proxy listener records each call as name:first-argument, and the
 * recorded list must match the calls made, in order.
 */
package hec2.client;

import static org.junit.jupiter.api.Assertions.*;

import com.rma.model.ComputeProgressListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ComputeFeedbackTest
{
	/** a listener that writes down each call as name:argument */
	static ComputeProgressListener recorder(List<String> calls)
	{
		// Every listener method records its name and first argument; the ternary only wraps the
		// add, and null is returned either way.
		return (ComputeProgressListener) Proxy.newProxyInstance(ComputeFeedbackTest.class.getClassLoader(),
			new Class[] {ComputeProgressListener.class}, (p, m, a) -> calls.add(m.getName() + ":" + a[0]) ? null : null);
	}

	@Test
	void feedbackShippedToTheServerReachesTheClientsListeners() throws Exception
	{
		// Pins the RMI host to the loopback address so the stub's calls come back to this process.
		System.setProperty("java.rmi.server.hostname", InetAddress.getLoopbackAddress().getHostAddress());
		List<String> calls = new ArrayList<>();
		RmiComputeFeedbackImpl impl = new RmiComputeFeedbackImpl(List.of(recorder(calls)));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(new ComputeFeedback((RmiComputeFeedback) UnicastRemoteObject.toStub(impl)));
		ComputeFeedback shipped = (ComputeFeedback) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		shipped.setStatusMessage("Computing");
		shipped.setModelPosition(40);
		shipped.setComputePosition(2);
		shipped.addMessage("m");
		shipped.addWarningMessage("w");
		shipped.addErrorMessage("e");
		shipped.addLogMessage("l");
		shipped.addImage("plot.png");
		// RMI calls return only after the remote side has run, so every call is recorded by the
		// time of this check.
		assertEquals(List.of("setStatusMessage:Computing", "setModelPosition:40", "setComputePosition:2", "addMessage:m",
			"addWarningMessage:w", "addErrorMessage:e", "addLogMessage:l", "addImage:plot.png"), calls);
		// Forced unexport stops the RMI runtime from keeping the test's object exported.
		UnicastRemoteObject.unexportObject(impl, true);
	}
}
