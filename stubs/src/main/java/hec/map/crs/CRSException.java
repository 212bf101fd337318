// Stand-in for the host class hec.map.crs.CRSException (HEC map library): an unchecked failure to transform between coordinate systems.
package hec.map.crs;

public class CRSException extends RuntimeException
{
}
