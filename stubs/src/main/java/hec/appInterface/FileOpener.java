// Stand-in for the host interface hec.appInterface.FileOpener (HEC application interface): what opens an application's files;
// only a type to the callers.
package hec.appInterface;

public interface FileOpener
{
}
