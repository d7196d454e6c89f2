/*
 * Keeps a syntax-tree node's child nodes in the treeChildren array and does all the work on them.
 * It finds children by kind filter or by position, and gives typed access to the name, block,
 * type, expression and doc-comment children. Linking, unlinking and replacing a child checks it,
 * records a SymOperation in the file's transaction, updates the array, fixes sibling indexes and
 * then fires the parent and child triggers. Building, cloning, sorting, compiling, indexing,
 * printing, traversal and offset clearing each walk the children in array order. Skeleton children
 * are placeholders that are created on demand without a transaction record and are replaced in
 * place when a real child of the same kind is linked at their index. SimpleSymList and
 * SymCollection give filtered views: the list writes changes back through the link methods and
 * rebuilds its snapshot afterwards, while the collection is read-only.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import java.io.PrintWriter;
import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import oracle.javatools.parser.java.v2.common.QuickUnresolvedType;
import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.format.FormatDriver;
import oracle.javatools.parser.java.v2.internal.parser.SyntaxData;
import oracle.javatools.parser.java.v2.internal.symbol.doc.DocCommentSym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.Expr;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceName;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.UnresolvedType;
import oracle.javatools.parser.java.v2.model.doc.SourceDocComment;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.scanner.TokenArray;

/** This class is used for Syms that have other Syms as children.
 * Children are stored in an array so they can be directly accessed.
 */
public class TreeSym extends Sym
{
  /** Sorts by symStart
   */
  private static final Comparator<Sym> SYMSTART_COMPARATOR =
  new Comparator<Sym>()
  {
    // Orders children by ascending symStart token position, so sortSelf puts them in source order;
    // e.g. starts 12 and 5 give 12 - 5 = 7, which places the child starting at 5 first.
    public int compare(Sym d1, Sym d2)
    {
      return d1.symStart - d2.symStart;
    }
    
    public boolean equals(Sym d1, Sym d2)
    {
      return d1.symStart == d2.symStart;
    }
  };
  
  /** An array of child Syms. */
  public Sym[] treeChildren = Sym.EMPTY_ARRAY;
  
  /** Returns a modifiable list of filtered children */
  protected List<Sym> getTreeChildren(Byte filter)
  {
    int len = treeChildren.length;
    // Copies the children into a fresh ArrayList, so callers can keep iterating it while link or
    // unlink calls swap in a new treeChildren array. A null filter keeps every non-null child;
    // otherwise only children for which is(filter) holds are kept.
    List<Sym> filtered = new ArrayList<Sym>(len);
    
    for (int x = 0; x < len; x++)
    {
      Sym child = getNthChild(x);
      if (child != null && (filter == null || child.is(filter.byteValue())))
        filtered.add(child);
    }
    
    return filtered;
  }
  
  public SourceName getNameElement()
  { return getNameSym(); }
  
  public void setNameElement(SourceName name)
  { setNameSym((NameSym) name); }
  
  public String getName()
  {
    NameSym nameSym = getNameSym();
    // Gives "" rather than null when there is no name child, so callers can compare or concatenate
    // the result directly.
    if (nameSym != null)
      return nameSym.getValue();
    return "";
  }
  
  public void setName(String input)
  {
    NameSym nameSym = getNameSym();
    if (nameSym != null)
    {
      // Writes only when the text changes, so setting the same name makes no setValue call on the
      // existing NameSym.
      if (!input.equals(nameSym.getValue()))
      {
        nameSym.setValue(input);
      }
    }
    else
    {
      // With no name child yet, a new NameSym is made by the file's factory and linked through
      // setSym, which adds it at getTargetIndex.
      NameSym newName = (NameSym) symFile.factory.createName(input);
      setNameSym(newName);
    }
  }
  
  public final SourceBlock getBlock()
  { return getBlockSym(); }
  
  public final void setBlock(SourceBlock block)
  { setBlockSym((BlockSym) block); }
  
  public final SourceTypeReference getSourceType()
  { return getTypeSym(); }
  
  public final String getTypeName()
  {
    TypeSym typeSym = getTypeSym();
    if (typeSym != null)
      return typeSym.getName();
    return "";
  }
  
  public UnresolvedType getUnresolvedType()
  {
    TypeSym typeSym = getTypeSym();
    if(typeSym!=null)
    {
        String typeName = typeSym.getName();
        // An empty type name gives EMPTY_UNRESOLVED_TYPE instead of a type built from an empty
        // string.
        if(typeName.length()>0)
        {
            final int arrayDimension = typeSym.getArrayDimension();
            // Appends one "[]" for each array dimension; e.g. name "int" with dimension 2 becomes
            // "int[]" and then "int[][]" before it is turned into an UnresolvedType.
            for(int i=0;i<arrayDimension;i++)
            {
                typeName+="[]";
            }
            return QuickUnresolvedType.createUnresolvedType(typeName);
        }
    }
    return QuickUnresolvedType.EMPTY_UNRESOLVED_TYPE;
  }
  
  public final void setSourceType(SourceTypeReference type)
  { setTypeSym((TypeSym) type); }
  
  public final SourceExpression getExpression()
  { return getExpressionSym(); }
  
  public final Expr getExpressionSym()
  {
    return (Expr) getChild((byte) 90);
  }
  
  public void setExpressionSym(Expr e)
  { setSym((byte) 90, e); }
  
  /**
   * Goes through getChildren(int): the value 1 fails the mask test (1 >> 8 is 0), so it is used as
   * a single child kind and the result is a SimpleSymList of the children of that kind.
   */
  public List getSourceAnnotations()
  { return getChildren(1); }
  
  /** Get the enclosing Java class for the current node.
   */
  public final SourceClass getEnclosingClass()
  {
    return getOwningClassSym();
  }
  
  protected final void setSym(byte filter, Sym sym)
  {
    // Acts only on the first child matching filter: it replaces that child with sym, or unlinks it
    // when sym is null. When nothing matches, a non-null sym is added and a null sym does nothing.
    // Any later children of the same kind stay in place.
    int found = indexOf(filter);
    
    if (found != -1)
    {
      if (sym != null)
        replaceChild(found, sym);
      else
      {
        // Remove if symbol is null.
        unlinkChild(found);
      }
    }
    else
    {
      if (sym != null)
      {
        // add puts the child at getTargetIndex and skips it if it is already a child here.
        add(sym);
      }
    }
  }
  
  public final NameSym getNameSym()
  { return (NameSym) getChild((byte) 20); }
  
  public final void setNameSym(NameSym sym)
  { setSym((byte) 20, sym); }
  
  public final BlockSym getBlockSym()
  { return (BlockSym) getChild((byte) 2); }
  
  public final void setBlockSym(BlockSym sym)
  { setSym((byte) 2, sym); }
  
  public TypeSym getTypeSym()
  { return (TypeSym) getChild((byte) 27); }
  
  public void setTypeSym(TypeSym sym)
  { setSym((byte) 27, sym); }
  
  public final SourceDocComment getDocComment()
  {
    return getJavadocSym();
  }
  
  public final void setDocComment(SourceDocComment newComment)
  {
    setJavadocSym((DocCommentSym)newComment);
  }
  
  public DocCommentSym getJavadocSym()
  {return (DocCommentSym)getChild((byte) 71);}
  
  public void setJavadocSym(DocCommentSym sym)
  { setSym((byte) 71, sym); }
  
  public final boolean hasHiddenTag()
  {
    DocCommentSym doc = getJavadocSym();
    if(doc!=null)
        return doc.isHidden();
    return false;
  }
  public final boolean hasDeprecatedTag()
  {
    DocCommentSym doc = getJavadocSym();
    if(doc!=null)
        return doc.isDeprecated();
    return false;
  }
  
  protected void setNameTrigger(String newValue)
  {
    // no trigger actions required by default
  }
  
  protected void linkChildTrigger(Sym added, byte filter)
  {
    // Linking a child into a skeleton parent turns the parent into a real node: it clears symFlags
    // bit 4, the bit createSkeleton sets, and sets format bit 2. A non-skeleton parent calls
    // unsaveText instead.
    if (isSkeleton())
    {
      // Fill in the skeleton
      symFlags &= ~4;
      symFormat |= 2;
    }
    else
    {
      unsaveText();
    }
  }
  
  protected void unlinkChildTrigger(Sym removed, byte filter)
  {
    // Removing a child from a skeleton parent leaves its text alone; only a non-skeleton parent
    // calls unsaveText.
    if (!isSkeleton())
    {
      unsaveText();
    }
  }
  
  /** Creates a skeleton child of this class and adds it to the
   * children.
   */
  protected Sym createSkeleton(byte symKind)
  {
    // The new node gets format bit 2 and symFlags bit 4 before add, and is then linked like any
    // other child at getTargetIndex.
    Sym sym = createSkeletonImpl(symKind);
    sym.symFormat |= 2;
    sym.symFlags |= 4;
    
    add(sym);
    
    return sym;
  }
  
  protected Sym createSkeletonImpl(byte symKind)
  { return SymFactory.createNode(symFile, symKind); }
  
  protected final Sym getChildOrCreateSkeleton(byte symKind)
  {
    // Returns the existing child of that kind when there is one, and builds and adds a skeleton
    // only when there is none.
    Sym foundSym = getChild(symKind);
    if (foundSym != null)
      return foundSym;
    return createSkeleton(symKind);
  }
  
  /** This method is called at the end of buildSelf(). It can be used by
   * subclasses to hook up skeleton data.
   */
  protected void setupSkeleton()
  { }
  
  private void renumberSelf()
  {
    // Walks the children from last to first and stores each one's array position in
    // symSiblingIndex. Linking, unlinking, sorting, cloning, hookup and building all end here so
    // that the indexes stay in step with treeChildren.
    List<Sym> children = getTreeChildren(null);
    for (int i = children.size()-1; i >=0; i--)
    {
      Sym child = children.get(i);
      child.symSiblingIndex = i;
      
      // Kind 78 children are BlanklineSym, and each renumber resets their blanklineFollowing value
      // to -1.
      if (child.symKind == 78)
      {
        BlanklineSym blanklineSym = (BlanklineSym) child;
        blanklineSym.blanklineFollowing = -1;
      }
    }
  }
  
  private void buildSelf0(SyntaxData data)
  {
    Sym[] dataKids = data.kids;
    int childCount = data.kidCount;
    
    // No children in the syntax data leaves the array as it is.
    if (childCount == 0)
      return;
    
    int oldChildCount = treeChildren.length;
    // The syntax children are appended after any children already present; e.g. 2 existing and 3
    // new children give a 5-slot array with the new ones at positions 2 to 4.
    int newLength = childCount + oldChildCount;
    
    Sym[] array = new Sym[newLength];
    // When there are no existing children, one copy of the syntax children is enough.
    if (oldChildCount == 0)
    { System.arraycopy(dataKids, 0, array, 0, childCount); }
    else
    {
      System.arraycopy(treeChildren, 0, array, 0, oldChildCount);
      System.arraycopy(dataKids, 0, array, oldChildCount, childCount);
    }
    // The children are placed directly, not through linkChild, so no validation, transaction
    // record or trigger happens at this step.
    treeChildren = array;
    
    renumberSelf();
  }
  
  public void buildSelf()
  {
    // The order matters: the syntax children go in first, then Sym.buildSelf runs, and
    // setupSkeleton comes last so that subclass skeleton hooks see the full child list.
    if (hasSyntaxData())
    {
      SyntaxData data = symData;
      if (data != null)
      {
        // Add all children that were created from syntax data to this tree.
        buildSelf0(data);
      }
    }
    
    super.buildSelf();
    
    setupSkeleton();
  }
  
  public void addToSubtree(Sym target)
  {
    // Inserts target into the deepest node whose token range covers it. A target outside this
    // node's [symStart, symEnd] range is ignored. The children are scanned in order and the first
    // case that applies wins.
    if (symStart <= target.symStart
    && target.symEnd <= symEnd)
    {
      int childCount = treeChildren.length;
      for (int j = 0; j < childCount; j++)
      {
        Sym child = treeChildren[j];
        // The target ends before this child starts, so it goes in front of it. E.g. with children
        // 10-20 and 30-40 and a target of 22-25, the first child fails every test, then 25 < 30
        // holds for the second, so the target lands at index 1.
        if (target.symEnd < child.symStart)
        {
          linkChildImpl0(j, target);
          return;
        }
        else if (target.symStart == child.symStart)
        {
          // With the same start, a kind 78 target goes before the child and any other kind goes
          // right after it.
          if (target.symKind == 78)
            linkChildImpl0(j, target);
          else
            linkChildImpl0(j + 1, target);
          return;
        }
        else if (target.symEnd <= child.symEnd)
        {
          child.addToSubtree(target);
          return;
        }
      }
      // The target is past every child, so it is appended. All inserts here use linkChildImpl0
      // directly, so no validation, transaction record or trigger happens.
      linkChildImpl0(childCount, target);
    }
  }
  
  public Sym cloneSelf(FileSym targetFile)
  {
    // Each child is cloned into targetFile and put into the new array. hookupChildren then links
    // each one to the clone, and renumberSelf sets the sibling indexes. hookupChildren panics
    // unless the clone has format bit 2 set.
    TreeSym sym = (TreeSym)super.cloneSelf(targetFile);
    
    int count = treeChildren.length;
    sym.treeChildren = new Sym[count];
    
    for (int i = 0; i < count; i++)
    {
      Sym clone = treeChildren[i].cloneSelf(targetFile);
      sym.treeChildren[i] = clone;
    }
    
    sym.hookupChildren();
    sym.renumberSelf();
    
    return sym;
  }
  
  public final void sortSelf()
  {
    // Arrays.sort on objects is stable, so children with equal starts keep their relative order.
    // The renumber is needed because the positions change.
    Arrays.sort(treeChildren, SYMSTART_COMPARATOR);
    renumberSelf();
  }
  
  protected JavaElement compileImpl(CompilerDriver compiler)
  {
    // Every child is compiled before this node's own compileImpl runs, and the iteration is over a
    // copied list.
    List<Sym> children = getTreeChildren(null);
    
    for (Sym child : children)
    {
      child.compile(compiler);
    }
    return super.compileImpl(compiler);
  }
  
  /** Appends a verbose description of itself to stringBuffer.
   */
  protected void verboseSelf(StringBuilder stringBuffer)
  {
    // Adds the name only when a name child exists, so nodes without a name add nothing here.
    NameSym nameSym = getNameSym();
    if (nameSym != null)
    {
      stringBuffer.append(" name \"");
      stringBuffer.append(getName());
      stringBuffer.append('"');
    }
  }
  
  /** Describes this Sym, then its children at depth + 1.
   */
  public void describeSelf(int depth)
  {
    // The node describes itself first, then its children one level deeper, which gives a pre-order
    // dump.
    super.describeSelf(depth);
    
    List<Sym> children = getTreeChildren(null);
    for (Sym child : children)
      child.describeSelf(depth + 1);
  }
  
  protected int indexSelf(Sym[] index, int pos, TokenArray tokens)
  {
    // For each child, every slot from pos up to the child's start is filled with target, and then
    // the child fills its own range and returns the next free position. A node with symFlags bit
    // 2, marked synthetic, gives its gap slots to its parent instead. E.g. pos 5 and a child
    // starting at 8 fill slots 5, 6 and 7 here.
    Sym target = this;
    if ((symFlags & 2) != 0)
      // Synthetic: assign it to parent
      target = symParent;
    
    List<Sym> children = getTreeChildren(null);
    for (Sym child : children)
    {
      while (pos < child.symStart)
        index[ pos++ ] = target;
      pos = child.indexSelf(index, pos, tokens);
    }
    // Positions after the last child are passed on to Sym.indexSelf.
    return super.indexSelf(index, pos, tokens);
  }
  
  protected void printSelf(FormatDriver out)
  { out.print(this); }
  
  /**********************************************************************/
  /* Traversal                                                          */
  /**********************************************************************/
  
  public final boolean traverseSelf(SymTraversal traverse)
  {
    try
    {
      // enter decides whether the children are visited. A child that returns false stops its
      // remaining siblings, but leave is still called on this node. A TraversalCancelledException
      // thrown below makes this call return false without calling leave.
      boolean traverseChildren = traverse.enter(this);
      if (traverseChildren)
      {
        List<Sym> children = getTreeChildren(null);
        
        for (Sym child : children)
        {
          boolean keepGoing = child.traverseSelf(traverse);
          
          if (!keepGoing)
            break;
        }
      }
      return traverse.leave(this);
    }
    catch (TraversalCancelledException e)
    { return false; }
  }
  
  /**
   * Checks if two given TreeSym childrens match
   *
   * @param otherSym  the other TreeSym
   * @return          TRUE if symKind of each element of both this Sym's tree
   *                  children and other sym's tree children matches; FALSE otherwise
   *
   */
  private boolean childrenMatch(TreeSym otherSym)
  {
    // Walks both child lists in step and compares their kinds. On a mismatch, runs of kind 78
    // children are skipped on both sides before comparing again. Extra children at the end of the
    // longer list are never compared. E.g. [A, 78, B] against [A, B]: at i=1 and j=1 the kinds
    // differ, i moves on to B, and both sides then hold B, so the lists match.
    List<Sym> children      = getTreeChildren(null);
    List<Sym> otherChildren = otherSym.getTreeChildren(null);
    
    int count      = children.size();
    int otherCount = otherChildren.size();
    
    for (int i = 0, j = 0; i < count && j < otherCount; i++, j++)
    {
      Sym child      = children.get(i);
      Sym otherChild = otherChildren.get(j);
      
      if (child.symKind != otherChild.symKind)
      {
        while (j + 1 < otherCount && otherChild.symKind == 78)
        {
          j++;
          otherChild = otherChildren.get(j);
        }
        while (i + 1 < count && child.symKind == 78)
        {
          i++;
          child = children.get(i);
        }
      }
      
      if (child.symKind != otherChild.symKind)
        return false;
    }
    
    return true;
  }
  
  public final boolean traverseDual(Sym other, SymDualTraversal traverse)
  {
    try
    {
      // Pairs this node with other. When other is also a TreeSym, the children are paired too: by
      // position, with kind 78 skipping, when childrenMatch holds, and otherwise by kind and
      // occurrence number.
      boolean traverseChildren = traverse.enter(this, other);
      if (traverseChildren && other instanceof TreeSym)
      {
        List<Sym> children      = getTreeChildren(null);
        List<Sym> otherChildren = ((TreeSym)other).getTreeChildren(null);
        
        int count = children.size();
        int otherCount = otherChildren.size();
        
        // if both siblings match up, do strict mapping
        if (childrenMatch((TreeSym)other))
        {
          for (int i = 0, j = 0; i < count && j < otherCount; i++, j++)
          {
            Sym child = children.get(i);
            Sym otherChild = otherChildren.get(j);
            
            // Uses the same kind 78 skipping as childrenMatch, so the pairs visited line up with
            // the pairs that check compared.
            if (child.symKind != otherChild.symKind)
            {
              while (j < otherCount && otherChild.symKind == 78)
              {
                j++;
                otherChild = otherChildren.get(j);
              }
              while (i < count && child.symKind == 78)
              {
                i++;
                child = children.get(i);
              }
            }
            
            boolean keepGoing = child.traverseDual(otherChild, traverse);
            
            if (!keepGoing)
              break;
          }
        }
        else
        {
          //
          // Count has been altered by additions or deletions.
          // Map up children by symkind.
          //
          for (int j = 0; j < otherCount; j++)
          {
            Sym otherChild = otherChildren.get(j);
            // In this branch each child of other picks its partner here by kind, not by position.
            byte clearer = otherChild.symKind;
            
            // See if this symkind exists here only once;
            // if so, we can do a fast match.
            int occurrencesHere = count(clearer);
            // A kind that appears exactly once here is paired straight with that single child,
            // whatever position it has.
            if (occurrencesHere == 1)
            {
              // Fast match
              Sym me = getChild(clearer);
              boolean keepGoing = me.traverseDual(otherChild, traverse);
              if (!keepGoing)
                break;
              continue;
            }
            else
            {
              // How many times has this symkind occurred before in The Other?
              int occurrence = 0;
              // Counts the earlier children of the same kind in other to learn which occurrence
              // this one is. E.g. the third child of kind K in other has occurrence 2 and is
              // paired with the third kind K child here; it is skipped when this node has fewer
              // than three, or none.
              for (int k = j - 1; k >= 0; k--)
              {
                Sym cn = otherChildren.get(k);
                if (cn.symKind == clearer)
                  occurrence++;
              }
              // OK, we now know the n-th occurrence in The Other.
              // Does this exist in 'me'?
              if (occurrence < occurrencesHere)
              {
                Sym found = getNthChild(clearer, occurrence);
                boolean keepGoing = found.traverseDual(otherChild, traverse);
                if (!keepGoing)
                  break;
              }
            }
          }
        }
      }
      
      return traverse.leave(this, other);
    }
    catch (TraversalCancelledException e)
    { return false; }
  }
  
  protected void adjustSelfImpl(Sym other)
  {
    // Kind 78 children are reconciled only when a transaction exists and the child lists match.
    // Both lists are walked from the end, so an insertion at ti + 1 or a removal at ti only moves
    // children that have already been handled.
    super.adjustSelfImpl(other);
    
    SymTransaction transaction = symFile.getTransactionSym();
    
    //
    // :WARNING: This code is only applicable if the adjust process is a
    // strict mapping process -- i.e., if siblings occur in the same
    // order in the corresponding adjustee as in the original TreeSym.
    //
    if (transaction != null && other instanceof TreeSym
    && childrenMatch((TreeSym) other))
    {
      int count = treeChildren.length;
      
      TreeSym otherSym  = ((TreeSym)other);
      Sym[]   othersKid = otherSym.treeChildren;
      int     ocount    = othersKid.length;
      
      for (int ti = count - 1, oi = ocount - 1; ti >= 0; ti--)
      {
        Sym thisChild  = getNthChild(ti);
        Sym otherChild = null;
        if (oi >= 0)
          otherChild = otherSym.getNthChild(oi);
        
        boolean thisChildIsBlankline = thisChild.symKind == 78;
        boolean otherChildIsBlankline = otherChild != null && otherChild.symKind == 78;
        
        if (thisChildIsBlankline || otherChildIsBlankline)
        {
          // When both sides hold a kind 78 child, this one is adjusted to match its partner.
          if (thisChildIsBlankline && otherChildIsBlankline)
          {
            thisChild.adjustSelfImpl(otherChild);
          }
          else
          {
            // Otherwise each consecutive kind 78 child of other at oi is copied into a new kind 78
            // node and inserted after position ti. Then the run of kind 78 children here ending at
            // ti is unlinked.
            while (oi >= 0 && otherChild.symKind == 78)
            {
              Sym blanklineSym = SymFactory.createNode(symFile, 78);
              blanklineSym.adjustSelfImpl(otherChild);
              
              linkChild(ti + 1, blanklineSym);
              if (oi == 0)
                break;
              oi--;
              otherChild = otherSym.getNthChild(oi);
            }
            
            while (ti >= 0 && thisChild.symKind == 78)
            {
              unlinkChild(ti);
              if (ti == 0)
                break;
              ti--;
              thisChild = getNthChild(ti);
            }
          }
        }
        // oi moves back one step for each step of ti, so the two cursors stay paired.
        oi--;
      }
    }
  }
  
  public void print(PrintWriter out, int argument)
  {
    // Each child is printed through Sym.print with the same argument, in array order.
    List<Sym> children = getTreeChildren(null);
    for (Sym child : children)
      print(child, out, argument);
  }
  
  public final void print_annotations(PrintWriter out)
  {
    List things = getSourceAnnotations();
    int count = things.size();
    // Prints nothing when there are no annotations; the trailing newline comes only after at least
    // one annotation.
    if (count > 0)
    {
      for (Iterator iterator = things.iterator(); iterator.hasNext();)
      {
        Sym thing = (Sym) iterator.next();
        print(thing, out);
      }
      // Basically assume a newline if you have annotations
      out.println();
    }
  }
  
  /**********************************************************************/
  /* Children                                                           */
  /**********************************************************************/
  
  public final Sym getNthChild(int index)
  {
    // An index out of range, including a negative one, gives null rather than an exception, so
    // loops can probe past either end.
    try
    {
      return treeChildren[index];
    }
    catch (ArrayIndexOutOfBoundsException ex)
    { return null; }
  }
  
  public final Sym getChildAt(int tokenPos)
  {
    // Returns the child whose [symStart, symEnd] range holds tokenPos, and stops at the first
    // child that starts after it, so the children are expected to be in start order. A synthetic
    // child (symFlags bit 2) over the position gives null. E.g. with children 3-7 and 9-12,
    // position 8 gives null and position 10 gives the second child.
    List<Sym> children = getTreeChildren(null);
    for (Sym child : children)
    {
      if (tokenPos < child.symStart)
        break;
      if (tokenPos <= child.symEnd)
      {
        if ((child.symFlags & 2) == 0)
          return child;
        return null;
      }
    }
    return null;
  }
  
  // -- ListIterator Support
  
  //
  // Gets a ListIterator for the specified child; masks=0x70000.
  //
  public ListIterator getSiblingsFor(Sym    child)
  { return getSiblingsFor(child, 0x70000); }
  
  //
  // Gets a ListIterator for the specified child, positioned at the child.
  //
  public ListIterator getSiblingsFor(Sym    child,
    int    masks)
  {
    // The list keeps child even when the mask would exclude it, and the iterator starts at child;
    // if child is not a child here, the iterator starts at the end.
    List list = getChildren(masks, child);
    int listIteratorIndex = list.indexOf(child);
    if(listIteratorIndex < 0)
      listIteratorIndex = list.size();
    ListIterator iterator = list.listIterator(listIteratorIndex);
    return iterator;
  }
  protected Sym getSiblingBeforeFor(Sym    child,
    int    masks)
  {
    // Returns the nearest earlier child that masks accepts: 0x20000 admits kind 77, 0x40000 admits
    // kind 78, and 0x10000 admits every other kind. A zero mask or a child not found here gives
    // null.
    if (masks == 0)
      return null;
    
    int index = indexOf(child);
    if (index == -1)
      return null;
    
    for (int i = index - 1; i >= 0; --i)
    {
      Sym sym = getNthChild(i);
      if(sym != null)
      {
        switch (sym.symKind)
        {
          case 77:
            if ((masks & 0x20000) != 0)
              return sym;
            break;
          case 78:
            if ((masks & 0x40000) != 0)
              return sym;
            break;
          default:
            if ((masks & 0x10000) != 0)
              return sym;
            break;
        }
      }
    }
    return null;
  }
  protected Sym getSiblingAfterFor(Sym    child,
    int    masks)
  {
    // Works like getSiblingBeforeFor but scans forward from the position after the child.
    if (masks == 0)
      return null;
    
    int index = indexOf(child);
    if (index == -1)
      return null;
    
    for (int i = index + 1; i < treeChildren.length; i++)
    {
      Sym sym = getNthChild(i);
      if(sym != null)
      {
        switch (sym.symKind)
        {
          case 77:
            if ((masks & 0x20000) != 0)
              return sym;
            break;
          case 78:
            if ((masks & 0x40000) != 0)
              return sym;
            break;
          default:
            if ((masks & 0x10000) != 0)
              return sym;
            break;
        }
      }
    }
    return null;
  }
  
  public final int count(byte filter)
  {
    // Counts by is(filter), not by symKind equality, so the count can differ from an exact kind
    // comparison.
    int count = 0;
    for (int i = 0; i < treeChildren.length; i++)
    {
      Sym sym = getNthChild(i);
      if (sym != null && sym.is(filter))
        count++;
    }
    return count;
  }
  
  public final int indexOf(byte filter)
  { return indexOf(filter, 0); }
  
  public final int indexOf(byte filter,
    int    fromIndex)
  {
    // Returns the first matching position at or after fromIndex; a fromIndex past the end gives
    // -1.
    for (int i = fromIndex; i < treeChildren.length; i++)
    {
      Sym sym = getNthChild(i);
      if (sym != null && sym.is(filter))
        return i;
    }
    return -1;
  }
  
  public final int indexOfNth(byte filter,int n)
  {
    // n counts down only on matching children, so n=0 finds the first match and n=2 the third. A
    // negative n never reaches zero and gives -1.
    for (int i = 0; i < treeChildren.length; i++)
    {
      Sym sym = getNthChild(i);
      if (sym != null && sym.is(filter)&&n--==0)
        return i;
    }
    return -1;
  }
  
  public final int lastIndexOf(byte filter)
  { return lastIndexOf(filter, treeChildren.length - 1); }
  
  public final int lastIndexOf(byte filter,
    int    fromIndex)
  {
    // Scans backwards. A fromIndex past the end only hits null slots from getNthChild until it
    // reaches the real children.
    for (int i = fromIndex; i >= 0; i--)
    {
      Sym sym = getNthChild(i);
      if (sym != null && sym.is(filter))
        return i;
    }
    return -1;
  }
  
  public final Sym getChild(byte filter)
  { return getNthChild(filter, 0); }
  
  public final Sym getNthChild(byte filter,
    int    index)
  {
    // index counts down only on matching children, like indexOfNth, so index 1 gives the second
    // match, or null when there are fewer.
    for (int i = 0; i < treeChildren.length; i++)
    {
      Sym sym = getNthChild(i);
      if (sym != null && sym.is(filter))
      {
        if (index-- == 0)
          return sym;
      }
    }
    return null;
  }
  
  public final Sym getLastChild(byte filter)
  {
    for (int i = treeChildren.length - 1; i >= 0; i--)
    {
      Sym sym = getNthChild(i);
      if (sym != null && sym.is(filter))
        return sym;
    }
    return null;
  }
  
  public final List getChildren(byte filter, Sym include)
  { return new SimpleSymList(filter, include); }
  
  public final void getChildrenRecursive(byte filter,
    ArrayList list)
  {
    // Adds this node before its descendants, so the list comes out in pre-order.
    if(is(filter))
      list.add(this);
    List<Sym> children = getTreeChildren(null);
    for(Sym child : children)
      child.getChildrenRecursive(filter,list);
  }
  
  // --- Collections Support
  
  @Override
  public int getChildCount(int mask)
  {
    // Mask 0x70000 counts raw array slots, skeletons included. Any other non-zero mask counts
    // through a SimpleSymList, and that list drops skeletons.
    if (mask == 0)
      return 0;
    if (mask == 0x70000)
      return treeChildren.length;
    return getChildren(mask).size();
  }
  
  /** Returns a java.util.List view of the child symbols.
   * @return Child symbols
   * @see    #getChildren(int, Sym)
   */
  @Override
  public List getChildren()
  { return getChildren((Sym) null); }
  
  /**
   * Filter 0 is neither 77 nor 78, so this list hides both comment and kind 78 children.
   */
  protected List getChildren(Sym include)
  { return new SimpleSymList((byte) 0, include); }
  
  /**
   * Returns a java.util.List view of the child symbols selected by the mask.
   * @param  filter Mask or symbol kind of the children to be returned.
   * @return A list of the requested symbols.
   */
  @Override
  public List getChildren(int filter)
  { return getChildren(filter, null); }
  
  protected List getChildren(int mask, Sym include)
  {
    // Reads the int as follows: 0 gives an empty list, 0x10000 gives the plain children, other
    // non-negative values with bits above the low byte are masks, and everything else is a single
    // kind. E.g. 0x30000 passes the mask test, stays within 0x70000 and has 0x10000 set, so it
    // gives a filter 0 list with comments shown and kind 78 children hidden.
    if (mask == 0)
      return kEmptyList;
    if (mask == 0x10000)
      return getChildren(include);
    
    if (mask >= 0 && mask >> 8 != 0 && (mask & ~0xff) != -256)
    {
      if (mask == 0x20000)
        return getChildren((byte) 77, include);
      if (mask == 0x40000)
        return getChildren((byte) 78, include);
      
      int supportedMask = 0x70000;
      // A bit outside 0x70000 makes the mask invalid, and it is rejected with the mask in hex.
      if ((mask & ~0x70000) != 0)
        throw new IllegalArgumentException("Invalid mask " + Integer.toHexString(mask));
      if ((mask & 0x10000) == 0)
        notImplementedYet();
      
      boolean showComments = (mask & 0x20000) != 0;
      boolean showBlanklines = (mask & 0x40000) != 0;
      return new SimpleSymList((byte) 0, include, showComments, showBlanklines);
    }
    
    // The mask is a single symbol kind
    return getChildren((byte) mask, include);
  }
  
  /** Returns the children of the given kind. */
  public Collection getSyms(byte kind)
  {
    // Kinds 98 to 100 get a read-only SymCollection, because SimpleSymList's constructor throws
    // for those kinds.
    if (98 <= kind &&
      kind < 101)
      return new TreeSym.SymCollection(kind);
    else
      return getChildren(kind);
  }
  
  public final void clearOffsets()
  {
    // Clears this node's offsets and then every child's, recursively.
    super.clearOffsets();
    
    List<Sym> children = getTreeChildren(null);
    for (Sym child : children)
      child.clearOffsets();
  }
  
  protected final void clearFormatInfo()
  {
    // Like clearOffsets, this runs on this node first and then on each child in turn.
    super.clearFormatInfo();
    
    List<Sym> children = getTreeChildren(null);
    for (Sym child : children)
      child.clearFormatInfo();
  }
  
  /*********************************************************************/
  /* Protected methods                                                 */
  /*********************************************************************/
  
  /** Links the children set directly into treeChildren to this parent. */
  public void hookupChildren()
  {
    // Links children that were written straight into treeChildren, as cloneSelf does. Each child
    // not yet parented here must be in the same file and have no other parent; it then gets
    // symParent and both triggers. A child without format bit 2 is recorded as a transaction link
    // at its index, while one with the bit is only checked by isValidChild.
    if ((symFormat & 2) == 0)
      panic("Should only be called by the factory");
    
    Sym[] children = treeChildren;
    int count = children.length;
    for (int i = 0; i < count; i++)
    {
      Sym child = children[i];
      if (symFile != child.symFile)
        errorDifferentFile();
      
      Sym parent = child.symParent;
      if (parent != this)
      {
        if (parent != null)
          errorHasParent();
        
        SymOperation op = null;
        if ((child.symFormat & 2) == 0)
        {
          SymTransaction transaction = verifyTransaction();
          op = transaction.newOperation((byte) 1);
          op.opNewSym = child;
          op.opParent = this;
          op.opTargetIndex = i;
        }
        else if (!isValidChild(child, (byte) 0))
          errorCannotLink(child, this);
        
        // The parent is set before op.buildSelf and the triggers run, and the triggers then fire
        // child first, parent second.
        child.symParent = this;
        
        if (op != null)
          op.buildSelf();
        
        child.linkSelfTrigger(this, (byte) 0);
        linkChildTrigger(child, (byte) 0);
      }
    }
    // Renumbering runs once, after every child has been handled.
    renumberSelf();
  }
  
  protected final void add(Sym child)
  { add(child, (byte)0); }
  
  /**
   * A child that is already here is ignored. When a subclass's getTargetIndex returns a negative
   * index the add is dropped without error, and an index past the end becomes an append.
   */
  protected void add(Sym child, byte filter)
  {
    // Skip if already there.
    if (indexOf(child) != -1)
      return;
    
    int targetIndex = getTargetIndex(child, filter);
    if (targetIndex < 0)
      // Did not add if this is the wrong class for the child, for example
      return;
    int count = treeChildren.length;
    if (count < targetIndex)
      {
        // Add to the end of the array
       targetIndex = count;
      }
    linkChild(targetIndex, child, filter);
  }
  
  protected final void replace(Sym oldSym, Sym newSym)
  {
    // An oldSym that is not a child here fails with errorInvalidParent before any change.
    int index = indexOf(oldSym);
    if (index == -1)
      errorInvalidParent();
    replaceChild(index, newSym);
  }
  
  protected final void remove(Sym child)
  {
    int index = indexOf(child);
    if (index == -1)
      errorInvalidParent();
    unlinkChild(index);
  }
  
  protected final void remove(Sym child, byte filter)
  {
    int index = indexOf(child);
    if (index == -1)
      errorInvalidParent();
    unlinkChild(index, filter);
  }
  
  public final int indexOf(Sym sym)
  {
    // Compares by identity over a copied list, and falls back to Sym.indexOf when no child
    // matches.
    if (sym == null)
      return -1;
    
    List<Sym> children = getTreeChildren(null);
    for (int x = 0; x < children.size(); x++)
    {
      if (sym == children.get(x))
        return x;
    }
    return super.indexOf(sym);
  }
  
  /**
   * Gives the same first identity match as indexOf.
   */
  public final int lastIndexOf(Sym sym)
  { return indexOf(sym); }
  
  protected final int getTargetIndex(Sym sym)
  { return getTargetIndex(sym, (byte)0); }
  
  /**
   * By default new children go at the end; subclasses can override this to place kinds elsewhere.
   */
  protected int getTargetIndex(Sym sym,
    byte   filter)
  { return treeChildren.length; }
  
  protected final void linkChild(int index, Sym child)
  { linkChild(index, child, (byte)0); }
  
  protected final void unlinkChild(int index)
  { unlinkChild(index, (byte)0); }
  
  protected final void replaceChild(int index, Sym child)
  { replaceChild(index, child, (byte)0); }
  
  /**
   * These overridable entry points hand over to the private Impl methods, which do the checks and
   * record the transaction.
   */
  protected void linkChild(int index, Sym child, byte filter)
  { linkChildImpl(index, child, filter); }
  
  protected void unlinkChild(int index, byte filter)
  { unlinkChildImpl(index, filter); }
  
  protected void replaceChild(int index, Sym child, byte filter)
  { replaceChildImpl(index, child, filter); }
  
  /** Returns whether the child may be linked to this Sym */
  private boolean verifyLinkChild(Sym child, byte filter)
  {
    // Did not add if this is the wrong class for the child, for example
    if(!isValidChild(child,filter))
      return false;
    
    // Skip if already there.
    if (indexOf(child) != -1)
      return false;
    
    // A synthetic child is refused unless it matches filter 96. Having a parent, belonging to
    // another file, or having a context each fail through the error calls. An invalid child, or
    // one already here, only makes this return false.
    if (child.isSynthetic() && !child.isFilter((byte) 96))
      errorSynthetic();
    
    if (child.getParentSym() != null)
      errorHasParent();
    
    if (symFile != child.symFile)
      errorDifferentFile();
    
    if (child.getContextImpl() != null)
      panic("Cannot have both parent and context");
    
    return true;
  }
  
  private boolean verifyUnlinkChild(Sym target, byte filter, boolean replace)
  {
    // Replacing may remove a skeleton but plain unlinking may not, and filter 96 exempts the
    // target from both the synthetic and the skeleton check.
    if (target.isSynthetic() && !target.isFilter((byte) 96))
      errorSynthetic();
    if (!replace && target.isSkeleton() && !target.isFilter((byte) 96))
      errorSkeleton();
    if (target.getParentSym() == null)
      errorNoParent();
    
    return true;
  }
  
  /** Links the child at the given index. An existing skeleton of the same
   * kind at that index is replaced instead. The operation is recorded in a
   * transaction unless the child is a skeleton.
   */
  private void linkChildImpl(int index, Sym child, byte filter)
  {
    // Valid indexes run from 0 to count, where count means append; anything else goes to
    // errorInvalidRange.
    if (child == null)
      panic("Null made it this far into the internals. Why?");
    
    if(!verifyLinkChild(child,filter))
      errorCannotLink(child, this);
    
    int count = treeChildren.length;
    if (index < 0 || count < index)
      errorInvalidRange(index);
    
    if (index < count)
    {
      Sym existing = getNthChild(index);
      // A skeleton of the same kind at the target index is swapped out through replaceChild, so
      // filling a placeholder keeps its position instead of inserting next to it.
      if (existing != null && existing.symKind == child.symKind)
      {
        if (existing.isSkeleton())
        {
          replaceChild(index, child, filter);
          return;
        }
      }
    }
    
    SymOperation op = null;
    // Skeleton children are linked without any transaction record.
    if (!child.isSkeleton())
    {
      SymTransaction transaction = verifyTransaction();
      op = transaction.newOperation((byte) 1);
      op.opNewSym = child;
      op.opParent = this;
      op.opTargetIndex = index;
      op.opFilter = filter;
      op.symSiblingIndex = index;
    }
    
    // The array and parent are updated first, then op.buildSelf runs, then the child's and this
    // node's triggers fire.
    linkChildImpl0(index, child);
    
    if (op != null)
      op.buildSelf();
    
    child.linkSelfTrigger(this, filter);
    linkChildTrigger(child, filter);
  }
  
  /** Unlinks the child at the given index and records the operation in a
   * transaction.
   */
  private void unlinkChildImpl(int index, byte filter)
  {
    // Unlike linking, an unlink is always recorded in the transaction.
    Sym target = getNthChild(index);
    if (target == null)
      errorInvalidRange(index);
    
    if (!verifyUnlinkChild(target, filter, false))
      throw new IllegalArgumentException("May not be removed");
    
    SymOperation op = null;
    SymTransaction transaction = verifyTransaction();
    op = transaction.newOperation((byte) 3);
    op.opTarget = target;
    
    op.opParent = this;
    op.opTargetIndex = index;
    op.opFilter = filter;
    op.symSiblingIndex = index;
    
    // The target is out of the array and has a null parent before op.buildSelf and the triggers
    // run.
    unlinkChildImpl0(index);
    
    if (op != null)
      op.buildSelf();
    
    target.unlinkSelfTrigger(this, filter);
    unlinkChildTrigger(target, filter);
  }
  
  /** Replaces the child at the given index and records the operation in a
   * transaction.
   */
  private void replaceChildImpl(int index, Sym child, byte filter)
  {
    Sym target = getNthChild(index);
    if (target == null)
      throw new IndexOutOfBoundsException("" + index);
    
    // Replacing a child with itself does nothing, and a null child turns the call into an unlink.
    if (target == child)
      return;
    
    if (child == null)
    {
      // We're removing a child. Simpler path.
      unlinkChild(index, filter);
      return;
    }
    
    if (!verifyLinkChild(child, filter))
      errorCannotLink(child, this);
    if (!verifyUnlinkChild(target, filter, true))
      throw new IllegalArgumentException();
    
    SymOperation op = null;
    SymTransaction transaction = verifyTransaction();
    op = transaction.newOperation((byte) 2);
    op.opTarget = target; // the member to replace (to be unlinked).
    op.opNewSym = child; // the new member.
    
    op.opParent = this;
    op.opTargetIndex = index;
    op.opFilter = filter;
    op.symSiblingIndex = index;
    op.buildSelf();
    
    // The swap happens in place and only sets the two sibling indexes, because no other position
    // changes.
    replaceChildImpl0(index, child);
    
    if (op != null)
    {
      op.buildSelf();
    }
    // The old child's unlink triggers fire before the new child's link triggers.
    target.unlinkSelfTrigger(this, filter);
    unlinkChildTrigger(target, filter);
    
    child.linkSelfTrigger(this, filter);
    linkChildTrigger(child, filter);
  }
  
  /** Actually adds an item where requested
   */
  private void linkChildImpl0(int index, Sym child)
  {
    // Copies into an array one longer, leaving a gap at index. E.g. count 3 and index 1 copies
    // slot 0, moves slots 1-2 to 2-3, and puts the child at 1. Nothing is checked here, so callers
    // must pass an index from 0 to count.
    int count = treeChildren.length;
    Sym[] newArray = new Sym[count + 1];
    
    if (index != 0) // Not the first child
      System.arraycopy(treeChildren, 0, newArray, 0, index);
    if (index != count) // Not the last child
      System.arraycopy(treeChildren, index, newArray, index + 1, count - index);
    
    newArray[index] = child;
    treeChildren = newArray;
    
    renumberSelf();
    
    child.symParent = this;
  }
  
  /** Actually removes an item where requested
   */
  private void unlinkChildImpl0(int index)
  {
    // Copies into an array one shorter and skips index. E.g. count 4 and index 1 copies slot 0 and
    // moves slots 2-3 to 1-2.
    int count = treeChildren.length;
    Sym target = treeChildren[index];
    Sym[] newArray = new Sym[count - 1];
    
    if (index != 0) // Not the first child
      System.arraycopy(treeChildren, 0, newArray, 0, index);
    if (index != count - 1) // Not the last child
      System.arraycopy(treeChildren, index + 1, newArray, index, count - 1 - index);
    
    treeChildren = newArray;
    
    renumberSelf();
    
    target.symParent = null;
  }
  
  /** Replaces an item where requested.
   */
  private void replaceChildImpl0(int index, Sym child)
  {
    Sym target = getNthChild(index);
    if (target == null)
    {
      errorInvalidRange(index);
    }
    
    // The old child gets sibling index -1 and a null parent, and the new child takes its slot and
    // its index.
    treeChildren[ index ] = child;
    target.symSiblingIndex = -1;
    child.symSiblingIndex = index;
    target.symParent = null;
    child.symParent = this;
  }
  // ------------------------------------------------------
  // ------------------ List Implementation ---------------
  // ------------------------------------------------------
  
  /** List view of the filtered children of this TreeSym. Additions and
   * removals are applied to the TreeSym.
   */
  private class SimpleSymList extends AbstractList
  {
    protected final byte    filter;
    protected final boolean showComments;
    protected final boolean showBlanklines;
    
    /**
     * include stays in the list even when match rejects it, e.g. the child passed to
     * getSiblingsFor.
     */
    private Sym         include; // The only Sym that is allowed to be in list
    // that's not included by filters
    private List<Sym> listChildren;
    
    /**
     * Iterates over a copied list. add, remove and set go through the owning list, and the inner
     * iterator is then rebuilt at the recorded position, because the copy is stale after any
     * change.
     */
    protected class SimpleSymListIterator implements ListIterator
    {
      private ListIterator listIterator;
      private Object returned;
      /**
       * Records whether the last move was next or previous, so remove knows whether the cursor
       * sits after or before the returned element.
       */
      private boolean returnedNext;
      
      SimpleSymListIterator(int index, List<Sym> children)
      {
        listIterator = children.listIterator(index);
      }
      
      public boolean hasNext()
      { return listIterator.hasNext(); }
      
      public boolean hasPrevious()
      { return listIterator.hasPrevious(); }
      
      public Object  next()
      {
        returnedNext = true;
        returned = listIterator.next();
        return returned;
      }
      
      public int     nextIndex()
      { return listIterator.nextIndex(); }
      
      public Object previous()
      {
        returnedNext = false;
        returned = listIterator.previous();
        return returned;
      }
      
      public int previousIndex()
      { return listIterator.previousIndex(); }
      
      public void add(Object o)
      {
        Sym sym = (Sym) o;
        if (!SimpleSymList.this.match(sym))
          throw new IllegalArgumentException("Invalid input");
        
        // Add and reset the iterator
        int nextIndex = nextIndex();
        // After the add the cursor moves past the new element; e.g. nextIndex 2 gives reset(3).
        SimpleSymList.this.add(nextIndex, sym);
        reset(nextIndex+1);
      }
      
      public void remove()
      {
        if (returned != null)
        {
          // After next the cursor is one past the returned element, so nextIndex is decremented;
          // after previous it already points at it. Nothing happens when no element is current,
          // e.g. right after add or remove.
          int nextIndex = nextIndex();
          if (returnedNext)
            nextIndex--;
          
          SimpleSymList.this.remove(returned);
          reset(nextIndex);
        }
      }
      
      public void set(Object o)
      {
        if (returned != null)
        {
          int index = SimpleSymList.this.indexOf(returned);
          if (index >= 0)
          {
            int nextIndex = nextIndex();
            // Checks for us, raises correct exceptions
            SimpleSymList.this.set(index, o);
            reset(nextIndex);
          }
        }
      }
      
      private void reset(int nextIndex)
      {
        // Takes a fresh snapshot iterator and moves it up to nextIndex or the end. returned is
        // cleared, so a second remove or set without moving does nothing.
        listIterator = SimpleSymList.this.listIterator();
        while (listIterator.nextIndex() < nextIndex && listIterator.hasNext())
          listIterator.next();
        // Changing lists will clear the returned object, so we must
        // reset it here
        returned = null;
      }
    }
    
    /*************************/
    /* Initialization        */
    /*************************/
    
    protected SimpleSymList(byte filter, Sym include)
    { this(filter, include, (filter == 77), (filter == 78)); }
    
    protected SimpleSymList(byte    filter,
      Sym     include,
      boolean showComments,
      boolean showBlanklines)
    {
      this.filter = filter;
      // Kinds 98 to 100 are refused here; getSyms sends them to SymCollection instead.
      if (98 <= filter && filter < 101)
        throw new IllegalArgumentException("" + filter);
      this.showComments = showComments;
      this.showBlanklines = showBlanklines;
      this.include = include;
      initChildren();
    }
    
    private void initChildren()
    {
      // Rebuilds the snapshot from treeChildren in array order. Most mutators and listIterator
      // call it first, because the TreeSym may have changed, while size, get, isEmpty, toArray and
      // indexOf read the last snapshot.
      listChildren = new ArrayList<Sym>();
      for (int x = 0; x < treeChildren.length; x++)
      {
        Sym sym = getNthChild(x);
        if (sym != null && (sym == include || match(sym)))
          listChildren.add(sym);
      }
    }
    
    protected final boolean match(Sym sym)
    {
      // Skeletons never match. Kind 77 and kind 78 children match only when their show flag is
      // set.
      if (!sym.is(filter) || sym.isSkeleton())
        return false;
      switch (sym.symKind)
      {
        case 77:    return showComments;
        case 78: return showBlanklines;
        default: return true;
      }
    }
    
    //
    // Convert logical index to real index.
    //
    protected final int logical2real(int logical)
    {
      // Maps a list position to an array position by identity. E.g. list [A, C] over children [A,
      // x, C] maps logical 1 to real 2, and out-of-range input gives -1.
      if (logical >= 0 && logical < listChildren.size())
      {
        Sym child = (Sym)listChildren.get(logical);
        return TreeSym.this.indexOf(child);
      }
      return -1;
    }
    
    public Iterator iterator()
    { return listIterator(0); }
    
    public ListIterator listIterator()
    { return listIterator(0); }
    
    public ListIterator listIterator(int index)
    {
      // The iterator walks a copy, so changes made through it cannot disturb its own walk.
      initChildren();
      // 'Snapshot' list
      return new SimpleSymListIterator(index, new ArrayList<Sym>(listChildren));
    }
    
    public int size()
    {
      return listChildren.size();
    }
    
    public boolean isEmpty()
    { return listChildren.isEmpty(); }
    
    public Object  get(int index)
    {
      if (index >= 0 && index < listChildren.size())
      { return listChildren.get(index); }
      throw new IndexOutOfBoundsException("Size = " + size() + ", Index = " +
        index);
    }
    
    public Object  [] toArray()
    {
      // Allocate a parallel array
      return listChildren.toArray(new Sym[listChildren.size()]);
    }
    
    //---------------------------------
    // Add
    //---------------------------------
    
    public boolean add(Object o)
    {
      if (o == null)
        throw new NullPointerException();
      if (!(o instanceof Sym))
        throw new ClassCastException();
      // The element goes where TreeSym's getTargetIndex puts it, with the list's filter, not
      // necessarily at the end of the list.
      initChildren();
      int oldIndex = indexOf(o);
      if (oldIndex >= 0)
        return false; // already there
      
      TreeSym.this.add((Sym)o, filter);
      initChildren();
      
      return true;
    }
    
    public void add(int index, Object o)
    {
      if (o == null)
        throw new NullPointerException();
      if (!(o instanceof Sym))
        throw new ClassCastException();
      
      initChildren();
      if (index >= 0 && index <= size())
      {
        int oldIndex = indexOf(o);
        if (oldIndex >= 0)
          // already there
          return;
        
        // An index equal to size has no real position, so the child goes right after the last
        // listed child; e.g. list [A, C] at real positions 0 and 2, index 2 gives real 3. An empty
        // list falls back to add(Object).
        int realIndex = logical2real(index);
        if (realIndex < 0)
        {
          // Index is past the last child: place after the last child
          realIndex = logical2real(listChildren.size() - 1);
          if (realIndex >= 0)
            realIndex++;
        }
        
        if (realIndex >= 0)
        {
          // Going through linkChild means a skeleton of the same kind at realIndex is replaced
          // rather than pushed aside.
          TreeSym.this.linkChild(realIndex, (Sym) o, filter);
          initChildren();
        }
        else
          add(o); // add in default location
      }
      else
        throw new IndexOutOfBoundsException("Size = " + size() + ", Index = " + index);
    }
    
    //------------------------------------
    // Replace
    //------------------------------------
    
    public Object set(int index, Object o)
    {
      if (o == null)
        throw new NullPointerException();
      if (!(o instanceof Sym))
        throw new ClassCastException();
      
      initChildren();
      if (index >= 0 && index <= size())
      {
        Object oldSym = null;
        
        // Setting an element at the index it already holds does nothing and returns it.
        int existingIndex = indexOf(o);
        if (index == existingIndex)
          // Already there - nothing to do
          return o;
        
        // The element at index is removed first. If o was elsewhere in the list it is removed too
        // and the old element goes back at o's former position; o is then added at index.
        if (index < size())
          oldSym = remove(index);
        
        // Remove sym if in the list, but we may have calculated
        // the 'old' index before the sym, in which case it may
        // be different now
        existingIndex = indexOf(o);
        if (existingIndex >= 0)
        {
          remove(existingIndex);
          if (oldSym != null) // We removed one that's already there - adjust old
            add(existingIndex, oldSym);
        }
        
        // Add
        add(index, o);
        
        return oldSym;
      }
      else
        throw new IndexOutOfBoundsException("Size = " + size() + ", Index = " + index);
    }
    
    //---------------------------------
    // Remove
    //---------------------------------
    
    public boolean remove(Object o)
    {
      if (o == null)
        throw new NullPointerException();
      if (!(o instanceof Sym))
        throw new ClassCastException();
      
      initChildren();
      int i = indexOf(o);
      if (i == -1)
        return false;
      
      remove(i);
      return true;
    }
    
    public Object  remove(int index)
    {
      initChildren();
      // The logical index is mapped to the real position, unlinked with the list's filter, and the
      // snapshot rebuilt, so later logical indexes shift down by one.
      int realIndex = logical2real(index);
      if (realIndex < 0)
        throw new IndexOutOfBoundsException("Size = " + size() + ", Index = " + index);
      
      Sym old = TreeSym.this.getNthChild(realIndex);
      TreeSym.this.unlinkChild(realIndex, filter);
      initChildren();
      return old;
    }
    
    //------------------------------------
    // Contains
    //------------------------------------
    
    public boolean contains(Object o)
    { return (indexOf(o) >= 0); }
    
    public int indexOf(Object o)
    {
      if (o == null)
        throw new NullPointerException();
      if (!(o instanceof Sym))
        throw new ClassCastException();
      
      // Matches by identity against the current snapshot; null and non-Sym arguments throw rather
      // than returning -1.
      for (int x = 0; x < listChildren.size(); x++)
        if (listChildren.get(x) == o)
          return x;
      return -1;
    }
    
    public int lastIndexOf(Object o)
    { return indexOf(o); } // Only one per list
  }
  
  /**
   * Read-only collection of the filtered children, including the matching
   * children of certain child kinds.
   */
  private class SymCollection extends AbstractCollection
  {
    /**
     * Snapshot of gathered children; iterator rebuilds it, while size and isEmpty read the last
     * one.
     */
    private List<Sym> children;
    protected final byte    filter;
    
    protected SymCollection(byte filter)
    {
      this.filter = filter;
      initChildren();
    }
    
    /** Creates the current set of filtered children into the {@link #children} list**/
    private void initChildren()
    {
      // Collects each matching child in array order. It also goes one level down: under filter 98
      // or 99 into children of kind 9, and under filter 100 into kind 18, adding their children
      // that match the filter. The nested children are not checked for skeletons.
      children = new ArrayList<Sym>();
      for (int x = 0; x < treeChildren.length; x++)
      {
        Sym treeChild = getNthChild(x);
        if (treeChild != null && match(treeChild))
          children.add(treeChild);

        if (treeChild instanceof TreeSym)
        {
          byte childFilter = getChildFilter(treeChild);
          if (childFilter != -1)
          {
            List<Sym> childTreeChildren = ((TreeSym)treeChild).getTreeChildren(childFilter);
            for (Sym childTreeChild : childTreeChildren)
            {
              children.add(childTreeChild);
            }
          }
        }
      }
    }
    
    public Iterator iterator()
    {
      // The returned iterator is over the snapshot just rebuilt.
      initChildren();
      
      // 'Snapshot' list
      return children.iterator();
    }
    
    public int size()
    {
      return children.size();
    }
    
    public boolean isEmpty()
    {
      return children.isEmpty();
    }
    
    /**
     * The collection is read-only: add and remove always throw UnsupportedOperationException.
     */
    public boolean add(Object o) { throw new  UnsupportedOperationException("Can't add to Collection."); }
    
    public boolean remove(Object o) { throw new  UnsupportedOperationException("Can't add to Collection."); }
    
    private boolean match(Sym sym)
    {
      return (sym != null && sym.is(filter) && !sym.isSkeleton());
    }
    
    private byte getChildFilter(Sym sym)
    {
      // Returns the filter to use one level down, or -1 when this child's kind is not opened for
      // this filter.
      switch (filter)
      {
        case 98:
        case 99:
        {
          if (sym.symKind == 9)
          {
            return filter;
          }
        } break;
        case 100:
        {
          if (sym.symKind == 18)
            return filter;
        } break;
        default:break;
      }
      return -1;
    }
  }
  
  /**********************************************************************/
  /* Object access from children                                        */
  /**********************************************************************/
  
  /** Obtains the compiled object of the first child matching the filter.
   * Returns null if the child is not present.
   */
  public final JavaElement getObject(byte filter)
  {
    // A missing child gives null, and so does a child whose compiled object is null.
    Sym child = getChild(filter);
    return (child != null ? child.getCompiledObject() : null);
  }
  
  public final JavaElement getObject(byte filter, int childIndex)
  {
    Sym child = getNthChild(filter, childIndex);
    return (child != null ? child.getCompiledObject() : null);
  }
  
  public final JavaElement getLastObject(byte filter)
  {
    Sym child = getLastChild(filter);
    return(child != null ? child.getCompiledObject() : null);
  }
  
  public final List getObjects(byte filter)
  {
    // Because null compiled objects are left out, the result can be shorter than the child list,
    // and its positions need not line up with the children.
    List<Sym> children = getTreeChildren(filter);
    List<JavaElement> objects = new ArrayList<JavaElement>(children.size());
    for(Sym child: children)
    {
      // We chose not to add nulls.
      JavaElement compiledObject = child.getCompiledObject();
      if(compiledObject != null)
        objects.add(compiledObject);
    }
    return objects;
  }
}
