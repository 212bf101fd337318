// Stand-in for the host class hec.watershed.model.Condition (HEC watershed model library): a named set of projects (a
// configuration of the system); the one named "Study" holds every project of the study.
package hec.watershed.model;

import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.DataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Condition extends DataObject
{
	public static final String STUDY_CONDITION = "Study";
	private List<String> _projectRefs = new ArrayList<String>();
	private Map<String, String> _notes = new HashMap<String, String>();
	private String _streamAlignmentName;

	public boolean isStudyCondition()
	{
		return STUDY_CONDITION.equals(getName());
	}

	public void addProject(Project project, String notes)
	{
		String ref = ComputationPoint.ref(project);
		if (!_projectRefs.contains(ref))
			_projectRefs.add(ref);
		_notes.put(ref, notes);
		setModified(true);
	}

	public void removeProject(Project project)
	{
		if (_projectRefs.remove(ComputationPoint.ref(project)))
			setModified(true);
	}

	public boolean hasProject(Project project)
	{
		return project != null && _projectRefs.contains(ComputationPoint.ref(project));
	}

	/** the notes on an element (a project or an impact area) in this configuration */
	public String getElementNotes(DataObject obj)
	{
		return _notes.get(ComputationPoint.ref(obj));
	}

	public void setElementNotes(DataObject obj, String notes)
	{
		_notes.put(ComputationPoint.ref(obj), notes);
		setModified(true);
	}

	public List getProjects()
	{
		return ComputationPoint.resolve(this, _projectRefs);
	}

	/** the projects of one type (Project.getType()) */
	public Vector getProjects(String type)
	{
		Vector v = new Vector();
		for (Object p : getProjects())
		{
			if (((Project)p).getType().equals(type))
				v.add(p);
		}
		return v;
	}

	public void setStreamAlignment(StreamAlignmentIfc alignment)
	{
		_streamAlignmentName = alignment == null ? null : alignment.getName();
	}
}
