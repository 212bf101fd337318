// Stand-in for the host class hec.lang.HtmlAttributes (HEC lang library): the html attributes of a log line; only a type to the callers.
package hec.lang;

import java.io.Serializable;

public class HtmlAttributes implements Serializable
{
}
