/*
 * Creates and registers channel modification objects for a stream segment within the study
 * manager's object collection. addChannelMod builds a new object, fills in its stream fields,
 * registers it through addNewObject, and only after that names it, refreshes its computation point
 * and flags it modified.
 */
package hec2.watershed.model;

import hec.watershed.model.ChannelMod;
import hec2.watershed.support.WatershedI18n;

public class ChannelModManager extends StudyManager
	{
	static public final String	CHANNEL_MOD_CLASS = "hec.watershed.model.ChannelMod";
	/**
	Constructor.
	*/
	public ChannelModManager()
		{
		super(WatershedI18n.getI18n("Watershed.ChannelModManager.Name").getLabel());
		}
		
	@Override
	public String	getObjectClass()
		{
		return CHANNEL_MOD_CLASS;	
		}
		
	/**
	 * Returns null without registering anything when newDataObject yields null; otherwise returns
	 * the registered, modified-flagged object.
	 */
	public ChannelMod	addChannelMod(String name, int segmentIndex, int startStation, double m0, double m1, String elemName, String elemDescription)
		{
		ChannelMod cm;
		if (elemName != null)
			cm = (ChannelMod)newDataObject(elemName, elemDescription);
		else
			cm = (ChannelMod)newDataObject("ChannelMod", "");
		if (cm == null)
			return null;
		cm.setStartStreamElementIndex(segmentIndex);
		// The same segmentIndex feeds both the start element index and the stream id.
		cm.setStreamId(segmentIndex);		
		cm.setStreamName(name);
		cm.setEndStreamElementIndex(startStation);
		cm.setStartStation(m0);
		cm.setEndStation(m1);
		
		addNewObject(cm);
		// The id is read only after addNewObject, so an unnamed object with id 7 ends up as
		// "ChannelMod7".
		if (elemName == null)
			cm.setName(cm.getName() + cm.getId());
		cm.updateComputationPoint();
		cm.setModified(true);
		return cm;
		}
	}
