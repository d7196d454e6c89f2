package oracle.jaccelerator;

/**
 * Perform a suffix rule.
 */

class SuffixActions extends Actions {
  private String dependencySuffix="";
  public void setDependencySuffix(String dependencySuffix) { this.dependencySuffix = dependencySuffix; }
  public String getDependencySuffix() { return dependencySuffix; }

  /**
   * Given target name t, return the file names on which t depends
   */
  String[] getDependencies(String t, String[] deps) {
    if (deps == null || deps.length==0) {
      String baseName = MakeUtilities.baseNameNoSuffix(t);
      deps=new String[] {baseName + dependencySuffix};
    }
    return deps;
  }
}
