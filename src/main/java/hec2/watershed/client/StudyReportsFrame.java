/*
 * Gives the reports frame its stream alignment, the current condition and the study-system glyph.
 * Each lookup tries the active map window first and then falls back to the current project. For
 * the stream alignment, a glyph's map is preferred over the first alignment manager the project
 * lists. For the condition, a glyph's selected condition is preferred over the project's study
 * condition.
 */
package hec2.watershed.client;

import com.rma.client.Browser;
import com.rma.model.ManagerProxy;
import com.rma.model.Project;

import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.watershed.client.AbstractReportsFrame;
import hec.watershed.client.StudySystemMapGlyph;
import hec.watershed.model.Condition;

import hec2.watershed.model.ConditionManager;
import hec2.watershed.model.StudyProject;

import java.awt.event.ActionListener;
import java.util.List;

public class StudyReportsFrame extends AbstractReportsFrame
{
    @Override
    protected ActionListener getAboutMenuListener() {
        System.out.println("getAboutMenuListener TODO implement me");
        return null;
    }

    @Override
    public StreamAlignmentIfc getStreamAlignment()
    {
        StreamAlignmentGlyph g = (StreamAlignmentGlyph)
                Browser.getBrowserFrame().
                        getActiveMapWindow().
                        getMapPanel().
                        findGlyphOfClass(
                                        StreamAlignmentGlyph.class.getName());
        // A stream alignment glyph on the map wins, and its map is returned as the alignment.
        if (g != null)
            return (StreamAlignmentIfc)g.getMap();

        // since the current map window doesn't have a stream
        // alignment, check to see if one is attached to the current
        // project.

        Project p = Browser.getBrowserFrame().getCurrentProject();
        List pl = p.getManagerProxyListForType(
                StreamAlignmentIfc.class.getName());

        // When the project lists several alignment managers, only the first is loaded, and an
        // empty list yields null.
        if (pl.size() > 0) {
            return (StreamAlignmentIfc)
                    ((ManagerProxy)pl.get(0)).loadManager();
        }

        return null;
    }

    @Override
    protected Condition getCondition() {
        // A condition selected on the map glyph takes priority, and a null selection falls through
        // to the project's study condition.
        StudySystemMapGlyph g = getStudySystemMapGlyph();
        if (g != null) {
            Condition c = g.getSelectedCondition();
            if (c != null) {
                return c;
            }
        }

        Project p = Browser.getBrowserFrame().getCurrentProject();

        // Projects that are not StudyProject instances yield no condition.
        if (p instanceof StudyProject) {
            ConditionManager cm = (ConditionManager)
                    ((StudyProject)p).getCommonDataList(
                            Condition.class.getName());
            return cm.getStudyCondition();
        }
        return null;
    }

    @Override
    protected StudySystemMapGlyph getStudySystemMapGlyph() {
        return (StudySystemMapGlyph)
                Browser.getBrowserFrame().getActiveMapWindow().getMapPanel().
                findGlyphOfClass(StudySystemMapGlyph.class.getName());
    }
}
