/*
 * Supplies the inherited study properties editor with draw property data for six kinds of feature:
 * impact areas, computation points, channel modifications, diversions, levees and reservoirs. Each
 * protected hook fetches its data through a static getData call on a matching Study class. The
 * frame and modal flag pass straight to the base dialog.
 */
package hec2.watershed.client;

import hec.watershed.client.AbstractStudyPropertiesEditor;
import hec.watershed.client.ChannelModDrawPropData;
import hec.watershed.client.CompPtDrawPropData;
import hec.watershed.client.DiversionDrawPropData;
import hec.watershed.client.ImpactAreaDrawPropData;
import hec.watershed.client.LeveeDrawPropData;
import hec.watershed.client.ResDrawPropData;

import java.awt.Frame;

public class StudyPropertiesEditor extends AbstractStudyPropertiesEditor
{
    public StudyPropertiesEditor(Frame mf, boolean modal)
    {
        super(mf, modal);
    }

    /**
     * These hooks keep no state of their own; each call goes straight to the static getData of the
     * matching class.
     */
    protected ImpactAreaDrawPropData getStudyImpactAreaDPData()
    {
        return StudyImpactAreaDPData.getData();
    }

    protected CompPtDrawPropData getStudyCompDPData()
    {
        return StudyCompPtDPData.getData();
    }

    protected ChannelModDrawPropData getStudyChannelModDPData()
    {
        return StudyChannelModDPData.getData();
    }

    @Override
    protected DiversionDrawPropData getStudyDiversionDPData()
    {
        return StudyDiversionDPData.getData();
    }

    @Override
    protected LeveeDrawPropData getStudyLeveeDPData() {
        return StudyLeveeDPData.getData();
    }

    @Override
    protected ResDrawPropData getStudyReservoirDPData() {
        return StudyReservoirDPData.getData();
    }

}
