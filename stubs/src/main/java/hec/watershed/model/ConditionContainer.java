// Stand-in for the host interface hec.watershed.model.ConditionContainer (HEC watershed model library): the list of conditions.
package hec.watershed.model;

public interface ConditionContainer
{
	Condition getCurrentCondition();

	Condition getStudyCondition();
}
