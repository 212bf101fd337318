/*
 * Supplies the computation-point report with its data and map actions. Both data lists are looked
 * up by class name in the current StudyProject, and null is returned for any other project. A
 * point is selected by converting its world position to map coordinates and passing it to the
 * study-system glyph in the active map window.
 */
package hec2.watershed.client;

import com.rma.client.Browser;
import com.rma.model.Project;

import hec.map.LocalPt;
import hec.map.WorldPt;
import hec.model.CommonDataList;
import hec.watershed.client.AbstractComputationPointReport;
import hec.watershed.client.StudySystemMapGlyph;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;

import hec2.watershed.model.ComputationPointLayerManager;
import hec2.watershed.model.ComputationPointManager;
import hec2.watershed.model.StudyProject;

public class ComputationPointReport extends AbstractComputationPointReport
{
    @Override
    protected void helpAbout() {
    }

    @Override
    protected CommonDataList getComputationPointDataList() {
        // With no open project, p is null, so the instanceof test fails and the method returns
        // null.
        Project p = Browser.getBrowserFrame().getCurrentProject();
        if (p instanceof StudyProject) {
            // The list found under the ComputationPoint class name is cast to
            // ComputationPointManager, and a list of another type would throw ClassCastException.
            return (ComputationPointManager)
                    ((StudyProject)p).getCommonDataList(
                    ComputationPoint.class.getName());
        }
        return null;
    }

    @Override
    protected CommonDataList getComputationPointLayerDataList() {
        Project p = Browser.getBrowserFrame().getCurrentProject();
        if (p instanceof StudyProject) {
            return (ComputationPointLayerManager)
                    ((StudyProject)p).getCommonDataList(
                    ComputationPointLayer.class.getName());
        }
        return null;
    }

    @Override
    protected void selectComputationPoint(WorldPt cpWorldPt, int index){
        StudySystemMapGlyph s = getStudySystemGlyph();
        if (s != null) {
            // Selection is skipped when the active map has no study-system glyph.
            LocalPt cpLocalPt = Browser.getBrowserFrame()
                    .getActiveMapWindow().getMapPanel().scale().wp2lp(cpWorldPt);
            // The first index clears nothing extra and passes false, while any later index passes
            // true as the second flag.
            if (index == 0)
                s.selectCompPt(cpLocalPt, false, false);
            else
                s.selectCompPt(cpLocalPt, true, false);
        }
    }

    @Override
    protected void paintMap(){
        Browser.getBrowserFrame().getActiveMapWindow().paintMap();
    }

    @Override
    protected StudySystemMapGlyph getStudySystemGlyph() {
        return (StudySystemMapGlyph)
                Browser.getBrowserFrame()
                .getActiveMapWindow()
                .getMapPanel()
                .findGlyphOfClass(StudySystemMapGlyph.class.getName());
    }
}
