// Stand-in for the host class hec.watershed.model.Study (HEC watershed model library): the record of a study (name, description).
package hec.watershed.model;

import hec.model.DataObject;

public class Study extends DataObject
{
}
