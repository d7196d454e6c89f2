/*
 * Adds to Topic an int that tells which kind of topic it is.
 */
package oracle.jdevimpl.help;

import oracle.help.common.Topic;

/**
 * A topic of one of several kinds (cue card, tutorial, link, ...), which decides its icon.
 */
interface MultipleTypeTopic extends Topic
{
  int getTopicType();
}
