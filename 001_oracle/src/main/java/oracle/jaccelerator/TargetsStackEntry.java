/*
 * Pairs a target array with a cursor. idx starts at 0, the first target.
 */
package oracle.jaccelerator;

/**
 * The targets of one Make.update call and the index of the one being updated.
 */
class TargetsStackEntry {
  String[] targets;
  int idx;

  TargetsStackEntry(String[] targets) {
    this.targets = targets;
  }
}
