/*
 * Manages the study's Condition objects. Whenever a project is set, it makes sure a condition
 * under "Study" exists, creating and saving one if the lookup finds nothing. It also holds a
 * current condition that falls back to that study condition while none is set. Project removal and
 * per-project queries walk every managed object in turn and skip null entries.
 */
package hec2.watershed.model;

import com.rma.model.Project;

import hec.model.DataObject;
import hec.watershed.model.Condition;
import hec.watershed.model.ConditionContainer;
import hec2.watershed.support.WatershedI18n;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class ConditionManager extends StudyManager implements ConditionContainer
{
  public static final String CONDITION_CLASS = "hec.watershed.model.Condition";
  private Condition _currentCondition;
  
  public ConditionManager()
  {
  	super(WatershedI18n.getI18n("Watershed.ConditionManager.Name").getLabel());
  }
  
  @Override
  public void setProject(Project p)
  {
  	// The study-condition check below runs only after the superclass has been given the new
  	// project.
  	super.setProject(p);
  	ensureStudyCondition();
  }
  
  public void deleteProject(hec.watershed.model.Project proj)
  {
  	DataObject[] dobj = getObjects();
  	for (int i=0; i<dobj.length; i++)
  	{
  		// The cast assumes every managed object is a Condition. Null slots are skipped rather than
  		// failing.
  		Condition cond = (Condition)dobj[i];
  		if (cond == null)
  			continue;
  		
  		cond.removeProject(proj);
  	}
  }
  
  
  /*
   * If the study condition is not found, create and save it.
   */
  private void ensureStudyCondition()
  {
  	DataObject obj = getObject("Study");
  	// A new condition is created, added and saved only when nothing is found under "Study".
  	// Otherwise the existing one is left untouched.
  	if (obj == null)
  	{
  		DataObject newObj = newDataObject("Study", "Study Condition");
  		addNewObject((Condition)newObj);
  		saveData();
  	}
  }
  
  public String getObjectClass() {
  	return CONDITION_CLASS;
  }

  /**
   * Get a List of every non-study condition in this ConditionManager
   * that is associated with "project".
   * @param project
   * @return List of Condition objects for "project"
   */
  public List getConditionsForProject(hec.watershed.model.Project project)
  {
    List conditions = new ArrayList();
    // A null project yields an empty list, never null.
    if (project == null)
      return conditions;

    DataObject[] dobjs = getObjects();
    Condition cnd;
    for (int i = 0; i < dobjs.length; i++)
    {
      cnd = (Condition)dobjs[i];
      // The study condition is left out even when it holds the project.
      if (cnd == null || cnd.isStudyCondition())
        continue;

      if (cnd.hasProject(project))
        conditions.add(cnd);
    }
    return conditions;
  }

  public Condition getCurrentCondition()
  {
    // With no current condition set, this returns the study condition, which is null if no "Study"
    // object is found.
    return _currentCondition == null ?
      getStudyCondition() :
      _currentCondition;
  }

  public void setCurrentCondition(Condition condition)
  {
    _currentCondition = condition;
  }

  public Condition getStudyCondition()
  {
    return (Condition)this.getObject("Study");
  }

  public Vector getNamesVector()
  {
    // Names come back in the enumeration order of _objects, one per managed object.
    Vector vector = new Vector(_objects.size());

    for (Enumeration e = _objects.elements(); e.hasMoreElements();)
    {
      vector.addElement(((DataObject)e.nextElement()).getName());
    }

    return vector;
  }

}
