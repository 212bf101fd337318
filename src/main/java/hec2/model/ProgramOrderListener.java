/*
 * Callbacks for program order creation and deletion; only programOrderDeleting returns a boolean
 * answer.
 */
package hec2.model;

public interface ProgramOrderListener 
{
	void programOrderDeleted(ProgramOrder programOrder);

	void programOrderCreated(ProgramOrder programOrder);

	boolean programOrderDeleting(ProgramOrder programOrder);

}
