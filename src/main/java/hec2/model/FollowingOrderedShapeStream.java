/*
 * An ordered shape stream that also carries one boolean flag, which callers can read and set.
 */
package hec2.model;

import hec.map.aishape.stream.OrderedShapeStream;

public class FollowingOrderedShapeStream extends OrderedShapeStream {

	/**
	 * Starts true, so each new stream follows unless the flag is cleared.
	 */
	private boolean followsStream = true;
	
	public FollowingOrderedShapeStream(String name) {
		super(name);
	}

	public boolean followsStream() {
		return followsStream;
	}
	public void setFollowsStream( boolean matches ) {
		this.followsStream = matches;
	}
	
}
