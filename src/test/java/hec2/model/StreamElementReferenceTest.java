/*
 * Writes a reference to stream "Big Creek", index 3, as one key=value line and parses the text
 * after '=' back into the same name and index.
 */
package hec2.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.model.StreamElement;

import java.io.BufferedWriter;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class StreamElementReferenceTest
{
	@Test
	void writeThenParseGivesTheSameReference() throws Exception
	{
		StringWriter text = new StringWriter();
		BufferedWriter out = new BufferedWriter(text);
		new StreamElementReference(new StreamElement("Big Creek", 3, null, 0, 0)).write(out);
		// The BufferedWriter holds the text until flushed.
		out.flush();

		// Trim drops the line separator written after the entry.
		String line = text.toString().trim();
		assertEquals("StreamReference=Big Creek,3", line);
		StreamElementReference ref = StreamElementReference.parse(line.substring(line.indexOf('=') + 1));
		assertEquals("Big Creek", ref.getStreamName());
		assertEquals(3, ref.getStreamIndex());
	}
}
