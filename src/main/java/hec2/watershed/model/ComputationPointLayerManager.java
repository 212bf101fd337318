/*
 * Keeps the study's computation point layers and makes sure a default layer exists once a project
 * is set. The lookup methods read getObjects(), cast each entry to ComputationPointLayer and scan
 * the entries in order.
 */
package hec2.watershed.model;

import com.rma.model.Project;

import hec.model.DataObject;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;
import hec.watershed.model.ComputationPointLayerContainer;
import hec2.watershed.support.WatershedI18n;

import java.util.ArrayList;
import java.util.List;

public class ComputationPointLayerManager extends StudyManager implements ComputationPointLayerContainer
{
    private static final String COMP_PT_LAYER_CLASS = "hec.watershed.model.ComputationPointLayer";

    public ComputationPointLayerManager()
    {
        super(WatershedI18n.getI18n("Watershed.CompPtLayerManager.Name").getText());
    }

    public String getObjectClass()
    {
        return COMP_PT_LAYER_CLASS;
    }

	public void setProject(Project p)
	{
		super.setProject(p);
		
		// The check is by the localized default name rather than by the default flag, so any
		// stored layer with that name stops a new default from being created.
		if (getObject(WatershedI18n.getI18n("Watershed.CompPtLayerDefault.Name").getText()) == null)
			createDefaultLayer();
	}
	
	private void createDefaultLayer()
	{
		String name = WatershedI18n.getI18n("Watershed.CompPtLayerDefault.Name").getText();
		System.out.println("creating default CompPtLayer " + name);
		ComputationPointLayer layer = (ComputationPointLayer)newDataObject(name, "");
		// getCompPointLayers and getDefaultLayer find the default through this flag, not through
		// its name.
		layer.setIsDefaultLayer(true);
		this.addNewObject(layer);
	}

	/**
	 * Get all layers that the computation point is a member
	 */
	public List<ComputationPointLayer> getLayersForComputationPoint(ComputationPoint cp)
	{
		ArrayList<ComputationPointLayer> layers = new ArrayList<ComputationPointLayer>();
		
		// A null point gets an empty list, never null.
		if (cp == null)
			return layers;
		
		DataObject[] dobj = getObjects();
		for (int i = 0; i < dobj.length; i++)
		{
			ComputationPointLayer layer = (ComputationPointLayer)dobj[i];
			if (layer.contains(cp))
				layers.add((ComputationPointLayer)dobj[i]);
		}
		
		return layers;
	}
	
    /**
     * Get the computation point layers; the default layer is put first
     * if 'includeDefault' is true, and left out otherwise.
     * @return list of computation point layers
     */
    public List<ComputationPointLayer> getCompPointLayers(boolean includeDefault)
    {
    	DataObject[] dobj = getObjects();

    	List<ComputationPointLayer> list = new ArrayList<ComputationPointLayer>();
    	ComputationPointLayer defLayer = null;
		for (int i=0; i< dobj.length; i++)
		{
			ComputationPointLayer cpLayer = (ComputationPointLayer)dobj[i];
			if (cpLayer.isDefaultLayer())
			{
				// If several layers are flagged as default, the last one seen is kept and the
				// others are dropped.
				if (includeDefault)
					defLayer = cpLayer;
			}
			else
				list.add(cpLayer);
		}
		// For stored layers [A, Def, B], true gives [Def, A, B] and false gives [A, B].
		if (defLayer != null)
			list.add(0,defLayer);
		
		return list;
    }

	public ComputationPointLayer getDefaultLayer()
	{
    	DataObject[] dobj = getObjects();

		for (int i = 0; i < dobj.length; i++)
		{
			ComputationPointLayer cpLayer = (ComputationPointLayer)dobj[i];
			// The first flagged layer in storage order wins; null is returned when none is
			// flagged.
			if (cpLayer.isDefaultLayer())
				return cpLayer;
		}
		
		return null;
	}
	
}
