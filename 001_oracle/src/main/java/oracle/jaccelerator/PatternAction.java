/*
 * A make-style pattern rule: it holds a dependency list and one or more commands separated by
 * semicolons, and expands both against a target when it runs. Each command is expanded with the
 * target and the resolved dependencies. It is then run if make's exec flag is set, and only shown
 * otherwise.
 */
package oracle.jaccelerator;

import java.util.Stack;

class PatternAction extends Actions
{
    String dependencies[];

    /**
     * The first ';'-separated piece is the dependency list and each later piece is one action.
     * Only dependencies get '%' replaced; actions are stored as given.
     */
    PatternAction(String target, String dependenciesAndAction)
    {
        Stack stack = MakeUtilities.chop(dependenciesAndAction,";");
        String dependencies[] =
            MakeUtilities.listToArray((String)stack.elementAt(0));
        for (int i=0; i<dependencies.length; i++)
        {
            String dep = dependencies[i];
            int l=-1;
            // replace each '%' by "$(*)"
            while ((l=dep.indexOf('%')) > -1)
            {
                // "$(*)" contains no '%', so the loop ends. Example: "a%b%" becomes "a$(*)b$(*)".
                dep = dep.substring(0,l)+"$(*)"+dep.substring(l+1);
            }
            dependencies[i]=dep;
        }
        this.dependencies=dependencies;
        stack.removeElementAt(0);
        String actions[] = new String[stack.size()];
        stack.copyInto(actions);
        this.actions = actions;
    }
    // return string array of dependencies
    /*package*/ String[] getDependencies(String target,
                                         String inputDependencies[])
    {
        // Dependencies passed in replace the stored ones when they are not null. Each expanded
        // entry is then split by MakeUtilities.listTo into one flat array.
        String dependencies[] =
            make.expand((inputDependencies==null)
                        ? this.dependencies
                        : inputDependencies,target,null);
        Stack stack = new Stack();
        for (int i=0; i<dependencies.length; i++)
            MakeUtilities.listTo(dependencies[i],stack);
        dependencies = new String[stack.size()];
        stack.copyInto(dependencies);
        return dependencies;
    }
    void execute(String target,String inputDependencies[])
    {
        String dependencies[] = getDependencies(target,inputDependencies);
        for (int i=0; i<this.actions.length; i++)
        {
            String action =
                make.expand(this.actions[i],target,dependencies);
            if (make.getExecFlag())
                execute(action);
            else
                show("command: "+action);
        }
    }
    public String toString()
    {
        // Lists each stored dependency after " ; ", then appends the superclass's text.
        StringBuffer buffer = new StringBuffer("");
        String deps[] = dependencies;
        if (deps != null)
        {
            for (int i=0; i<deps.length; i++)
            {
                String dep = deps[i];
                buffer.append(" ; "+dep);
            }
        }
        return buffer.append(super.toString()).toString();
    }
}
