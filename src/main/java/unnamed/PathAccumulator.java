package unnamed;

/**
 * The helpers change and return the same accumulator, so calls can nest. The innermost addSegment
 * adds the first node.
 */
class PathAccumulator {
  Routing.Route path;

  PathAccumulator() {
    this.path = new Routing.Route();
  }

  static PathAccumulator create() {
    return new PathAccumulator();
  }

  static PathAccumulator addSegment(final PathAccumulator accumulator, final int id) {
    accumulator.path.addNode(id);
    return accumulator;
  }

  /**
   * Returns the live route, not a copy.
   */
  static Routing.Route getPath(final PathAccumulator accumulator) {
    return accumulator.path;
  }
}
