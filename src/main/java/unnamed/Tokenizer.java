package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
* Splits a string into tokens at delimiter characters, optionally returning
* empty tokens between adjacent delimiters.
*/
public final class Tokenizer implements Enumeration
{
  private String input;
  private int length;		//length of the input string
  private String delimiters;
  private String extraDelimiters;
  private int position;		//current position in the input string
  private boolean atDelimiter;	//true when we are at a delimiter
  private char maxDelimiterChar;
  private boolean returnDelimiters;
  private int start;
  /**
   * Cached number of tokens still left. Any negative value means unknown and forces a recount.
   */
  private int tokenCount;

    /**
     * Empty tokens are returned and delimiters never are. "1,,2" yields "1", "", "2"; ",1" yields
     * "", "1"; "1," yields "1", ""; an empty string yields one "" token.
     */
    public Tokenizer (String s, String delims)
    {
    this(s, delims, null);
    // Must follow the delegated constructor, which switches empty tokens off.
    setReturnDelimiters(true);
    }

  private Tokenizer (String s, String delims, String specialDelimiters)
  {
  this(s, delims, null, false);
  }

  private Tokenizer (String s, String delims, String specialDelimiters, boolean retDel)
  {
  setDelimiters(delims, specialDelimiters);

  if (s == null)
    throw new NullPointerException();

  input = s;
  length = s.length();
  atDelimiter = false;
  // -1 marks the end of input, so an empty string starts already there.
  position = (length > 0 ? 0 : -1);
  start = 0;
  tokenCount = -1;
  setReturnDelimiters(false);
  }

  /**
   * Takes one step and returns whether that step produced a token. An empty token is signalled by
   * setting atDelimiter without moving. When a step changes neither position nor atDelimiter, the
   * input is exhausted; the loops in countTokens, hasMoreTokens and nextToken stop on exactly
   * that.
   */
  private boolean advance ()
  {
  char c;

  // At the beginning of the string, return leading null tokens
  if (returnDelimiters && (!atDelimiter) &&
      (start == position || (position == -1 && length == start)))
    {
    // An empty string yields a single null token
    if (length == start)
      {
      atDelimiter = true;
      return true;
      }

    // Check to see if there is a null token at the beginning of the string
    c = input.charAt(position);

    if ((c <= maxDelimiterChar &&
	 delimiters != null && delimiters.indexOf(c) != -1) ||
	(extraDelimiters != null && extraDelimiters.indexOf(c) != -1))
      {
      atDelimiter = true;
      return true;
      }
    }

  /* At a position of -1 the end of the string has been reached; the only
     token left is a null token after a trailing delimiter. */
  if (position == -1)
    {
    if (returnDelimiters && !atDelimiter && length > 0)
      {
      // Check to see if there is a null token at the end of the string
      c = input.charAt(length - 1);
        if ((c <= maxDelimiterChar &&
             delimiters != null && delimiters.indexOf(c) != -1) ||
	    (extraDelimiters != null && extraDelimiters.indexOf(c) != -1))
        {
        atDelimiter = true;
        return true;
        }
      }
    return false;
    }

  c = input.charAt(position);

  // Two adjacent delimiters enclose a null token
  if (returnDelimiters && !atDelimiter && position > start)
    {
    char pc = input.charAt(position - 1);

    if (c <= maxDelimiterChar &&
        pc <= maxDelimiterChar &&
        ((delimiters != null && delimiters.indexOf(c) != -1) ||
         (extraDelimiters != null && extraDelimiters.indexOf(c) != -1)) &&
        ((delimiters != null && delimiters.indexOf(pc) != -1) ||
	 (extraDelimiters != null && extraDelimiters.indexOf(pc) != -1)))
      {
      atDelimiter = true;
      return true;
      }
    }
  int i = position;
  int p;

  // Set p to the next position other than the current position
  // that is a character which is a delimiter.
  if (i < length - 1)
    {
    ++i;
    Tokenizer t = this;

    while (true)
      {
      c = t.input.charAt(i);

      // maxDelimiterChar covers both delimiter sets, so any higher character skips the indexOf
      // searches.
      if (c <= t.maxDelimiterChar &&
	  ((t.delimiters != null && t.delimiters.indexOf(c) != -1) ||
	   (t.extraDelimiters != null && t.extraDelimiters.indexOf(c) != -1)))
	{
	p = i;

	break;
	}
      else if (i == t.length - 1)
	{
	p = -1;

	break;
	}

      ++i;
      }
    }
  else
    p = -1;

  c = input.charAt(position);

  // A plain delimiter takes one step without a token. Otherwise position jumps to the next
  // delimiter p, or to -1 when none follows, which ends the input after this token.
  if (c <= maxDelimiterChar &&
      ((delimiters != null && delimiters.indexOf(c) != -1) ||
       (extraDelimiters != null && extraDelimiters.indexOf(c) != -1)))
    {
    /* If we are on a delimiter and it is one of the extra delimiters,
       then it will also be a token */
    if(extraDelimiters != null && extraDelimiters.indexOf(c) != -1)
      {
      atDelimiter = false;
      position = (position < length - 1 ? position + 1 : -1);
      return true;
      }

    // a plain delimiter is skipped without producing a token
    atDelimiter = false;
    position = (position < length - 1 ? position + 1 : -1);
    return false;
    }

  // the current character is not a delimiter: jump to the next one
  position = p;
  atDelimiter = false;
  return true;
  }

  /**
  * @return the number of tokens left in the string
  */
  final public int countTokens ()
  {
  if (tokenCount >= 0)
  {
  return tokenCount;
  }

  int count = 0;
  // Counting walks the tokenizer forward, so position and atDelimiter are restored afterwards and
  // only the cached count changes.
  int savePos = position;
  boolean saveAtDel = atDelimiter;
  int lastPos;
  boolean lastAtDel;
  int nextPos;
  boolean nextAtDel;
  boolean isToken;

  lastPos = position;
  lastAtDel = atDelimiter;
  isToken = advance();
  nextPos = position;
  nextAtDel = atDelimiter;

  while (nextPos != lastPos || nextAtDel != lastAtDel)
    {
    if (isToken)
      ++count;

    lastPos = nextPos;
    lastAtDel = nextAtDel;
    isToken = advance();
    nextPos = position;
    nextAtDel = atDelimiter;
    }

  position = savePos;
  atDelimiter = saveAtDel;
  tokenCount = count;

  return count;
  }

  final public boolean hasMoreElements ()
  {
  return hasMoreTokens();
  }

  /**
  * @return true when there are more tokens.
  */
  final public boolean hasMoreTokens ()
  {
  if (tokenCount == 0)
  {
  return false;
  }
  else if (tokenCount > 0)
  {
  return true;
  }

  // Stops at the first token found and restores the state, so nothing is consumed.
  int savePos = position;
  boolean savedAtDel = atDelimiter;
  int lastPos;
  boolean lastAtDel;
  boolean isToken;
  int nextPos;
  boolean nextAtDel;

  lastPos = position;
  lastAtDel = atDelimiter;

  isToken = advance();
  nextPos = position;
  nextAtDel = atDelimiter;

  while (nextPos != lastPos || nextAtDel != lastAtDel)
    {
    if (isToken)
      {
      position = savePos;
      atDelimiter = savedAtDel;

      return true;
      }

    lastPos = nextPos;
    lastAtDel = nextAtDel;
    isToken = advance();
    nextPos = position;
    nextAtDel = atDelimiter;
    }

  position = savePos;
  atDelimiter = savedAtDel;

  return false;
  }
	
  /**
  * @return the next token in the string.
  */
  final public String nextToken ()
  {
  int lastPos;
  boolean lastAtDel;
  int nextPos;
  boolean nextAtDel;
  boolean isToken;
  String result;

  // lastPos becomes the start of the token text, because the step that returns a real token moves
  // position from there to the next delimiter or to -1.
  lastPos = position;
  lastAtDel = atDelimiter;

  isToken = advance();
  nextPos = position;
  nextAtDel = atDelimiter;

  while (nextPos != lastPos || nextAtDel != lastAtDel)
    {
    if (isToken)
      {
      // Keep the cached token count in step with the consumed token
      --tokenCount;

      /* If the last position was not a delimiter, then this is
         not a null token.  The result should be the substring
         at position lastPos, and it should end at the position
         of the next delimiter or at the end of the string. */
      if (!atDelimiter)
        result = input.substring(lastPos,
                                 (position != -1 ? position : length));

      /* This is a null token.  The result should be an empty string. */
      else
        result = "";

      return result;
      }

    lastPos = nextPos;
    lastAtDel = nextAtDel;

    isToken = advance();
    nextPos = position;
    nextAtDel = atDelimiter;
    }
   
   	// Reached when the steps stop changing state before any token appears.
   	throw new NoSuchElementException();
  }

  /**
  * Sets the delimiters.
  * @param delims a String of delimiters.
  */
  private void setDelimiters (String delims, String specialDelimiters)
  {
  this.delimiters = delims;
  this.extraDelimiters = specialDelimiters;
  // In the constructor this runs before input is set, and start is reset to 0 afterwards.
  this.start = (position != -1 ? position : length);
  this.maxDelimiterChar = 0;

  for (int i = 0;
  delims != null && i < delims.length();
  ++i)
  if (maxDelimiterChar < delims.charAt(i))
  maxDelimiterChar = delims.charAt(i);

  for (int i = 0;
  specialDelimiters != null && i < specialDelimiters.length();
  ++i)
  if (maxDelimiterChar < specialDelimiters.charAt(i))
  maxDelimiterChar = specialDelimiters.charAt(i);

  tokenCount = -1;
  }

  /**
  * @param retDel whether to return null tokens between delimiters.
  */
  private void setReturnDelimiters (boolean retDel)
  {
  tokenCount = -1;
  returnDelimiters = retDel;
  }
	
  /**
  * @return the next token in the string.
  */
  final public Object nextElement ()
  {
  return nextToken();
  }

}
