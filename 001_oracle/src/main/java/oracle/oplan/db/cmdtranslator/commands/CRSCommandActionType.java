/*
 * Lists the action type names for CRS commands. Builders compare an action's type string with a
 * constant's toString(), as the PrePostScript builder does, so each constant name must match that
 * text exactly.
 */
package oracle.oplan.db.cmdtranslator.commands;

public enum CRSCommandActionType {
	PrePostScript,
	RelinkBinary,
	RelinkBinaryRacOn,
	switchgi,
	unlockoh,
	StartDbConsole,
	StopDbConsole,
	rootcrs,
	rootcrsswitchback,
	SqlPatch,
	SqlPatchApply,
	SqlPatchRollback,
	SqlPatchSwitchback,
	SqlPatchRestore,
	StopCRS,
	StopHAS,
	StopLogShipping,
	StartLogShipping,
	StopRedoApply,
	StartRedoApply,
	CopyDBHome,
	SqlPatchDisableCluster, 
	SqlPatchEnableCluster,
	SqlPatchStartupUpgradeMode,	
	SqlHomeStop,
	SqlHomeStart,
}
