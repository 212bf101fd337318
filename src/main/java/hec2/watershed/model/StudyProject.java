package hec2.watershed.model;

import com.rma.model.ManagerProxy;
import com.rma.model.Project;

import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;

import hec2.model.ProgramOrderManager;
import hec2.model.ProjectStreamFixer;

import java.util.HashMap;
import java.util.Map;

/**
 * A project holding a study: the study data managers (one list per data class, each in "<Class>.dat" beside the project file),
 * the study object the map works through ("Study.stu") and the program orders.
 */
public class StudyProject extends Project implements CommonDataListContainer
{
	/** data class, manager class; the condition manager comes first so the Study condition exists for the others */
	private static final String[][] DATA_MANAGERS = {
		{"hec.watershed.model.Condition", ConditionManager.class.getName()},
		{"hec.watershed.model.Study", StudyStudyManager.class.getName()},
		{"hec.watershed.model.ComputationPoint", ComputationPointManager.class.getName()},
		{"hec.watershed.model.ComputationPointLayer", ComputationPointLayerManager.class.getName()},
		{"hec.watershed.model.Reservoir", ReservoirManager.class.getName()},
		{"hec.watershed.model.Diversion", DiversionManager.class.getName()},
		{"hec.watershed.model.OtherProject", OtherProjectManager.class.getName()},
		{"hec.watershed.model.ImpactArea", ImpactAreaManager.class.getName()},
		{"hec.watershed.model.StoragePool", StoragePoolManager.class.getName()},
		{"hec.watershed.model.Levee", LeveeManager.class.getName()},
		{"hec.watershed.model.ChannelMod", ChannelModManager.class.getName()},
	};
	public static final String STUDY_NAME = "Study";

	private Map<String, ManagerProxy> _dataLists = new HashMap<String, ManagerProxy>();
	private ManagerProxy _study;

	/** names the study managers and loads them */
	@Override
	protected void loadProject()
	{
		_study = addManagerProxy(STUDY_NAME, StudyIfcManager.class.getName(), resolve(STUDY_NAME + StudyIfcManager.FILE_EXT));
		for (int i = 0; i < DATA_MANAGERS.length; i++)
		{
			String shortName = DATA_MANAGERS[i][0].substring(DATA_MANAGERS[i][0].lastIndexOf('.') + 1);
			_dataLists.put(DATA_MANAGERS[i][0], addManagerProxy(shortName, DATA_MANAGERS[i][1], resolve(shortName + ".dat")));
		}
		for (int i = 0; i < DATA_MANAGERS.length; i++)
			_dataLists.get(DATA_MANAGERS[i][0]).loadManager();
		_study.loadManager();
		new ProjectStreamFixer(this).fixProjectStreams();
	}

	/** the study manager of the data class, null if the project keeps no such data */
	public CommonDataList getCommonDataList(String className)
	{
		ManagerProxy proxy = _dataLists.get(className);
		return proxy == null ? null : (CommonDataList)proxy.loadManager();
	}

	public CommonDataList getCommonDataList(String className, String studyName)
	{
		return getCommonDataList(className);
	}

	/** the study the map and its tools work through */
	public AbstractStudyIfcManager getStudy()
	{
		return _study == null ? null : (AbstractStudyIfcManager)_study.loadManager();
	}

	public ProgramOrderManager getProgramOrderManager()
	{
		return (ProgramOrderManager)getManager(ProgramOrderManager.NAME, ProgramOrderManager.class);
	}
}
