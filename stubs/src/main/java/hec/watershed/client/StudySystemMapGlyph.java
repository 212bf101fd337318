// Stand-in for the host interface hec.watershed.client.StudySystemMapGlyph (HEC watershed client): the map glyph of a study system (its elements and selected configuration).
package hec.watershed.client;

import hec.map.LocalPt;
import hec.watershed.model.Condition;

public interface StudySystemMapGlyph
{
	/** selects the computation point at lp; addToSelection keeps the others, toggle flips it */
	void selectCompPt(LocalPt lp, boolean addToSelection, boolean toggle);

	Condition getSelectedCondition();
}
