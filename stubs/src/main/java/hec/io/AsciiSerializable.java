// Stand-in for the host interface hec.io.AsciiSerializable (HEC io library): marks an object the host writes as text.
package hec.io;

public interface AsciiSerializable
{
}
