package unnamed;

/**
 * The helpers change and return the same accumulator, so calls can nest. The innermost append
 * adds the first node.
 */
class PathAccumulator {
  ProtoMessages.OidMessage path;

  PathAccumulator() {
    this.path = new ProtoMessages.OidMessage();
  }

  static PathAccumulator root() {
    return new PathAccumulator();
  }

  static PathAccumulator append(final PathAccumulator accumulator, final int id) {
    accumulator.path.addNode(id);
    return accumulator;
  }

  /**
   * Returns the live route, not a copy.
   */
  static ProtoMessages.OidMessage toPath(final PathAccumulator accumulator) {
    return accumulator.path;
  }
}
