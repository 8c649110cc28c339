/*
 * Holds one immutable feature record and builds it through a nested builder that Feature.builder()
 * and toBuilder() hand out. Values arrive either through the constructor or through
 * AutoValueBuilder, whose boxed fields stay null until set so build() can tell an unset value from
 * false or zero. The getters carry the Feature JSON keys, so serializing an instance writes name,
 * scope, server, runtime and next. equals and hashCode read all five values, so two features with
 * the same settings compare equal.
 */
package com.garlemex.core.gatekeep.config.local;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class AutoValue_Feature extends Feature {

  public final String name;

  public final int scope;

  public final boolean serverActivation;

  public final boolean runtimeActivation;

  public final boolean nextStartupActivation;

  public AutoValue_Feature(
      String name,
      int scope,
      boolean serverActivation,
      boolean runtimeActivation,
      boolean nextStartupActivation) {
    this.name = name;
    this.scope = scope;
    this.serverActivation = serverActivation;
    this.runtimeActivation = runtimeActivation;
    this.nextStartupActivation = nextStartupActivation;
  }

  @JsonProperty(Feature.JSON_NAME)
  @Override
  public String getName() {
    return name;
  }

  @JsonProperty(Feature.JSON_SCOPE)
  @Override
  public int getScope() {
    return scope;
  }

  @JsonProperty(Feature.JSON_SERVER)
  @Override
  public boolean getServerActivation() {
    return serverActivation;
  }

  @JsonProperty(Feature.JSON_RUNTIME)
  @Override
  public boolean getRuntimeActivation() {
    return runtimeActivation;
  }

  @JsonProperty(Feature.JSON_NEXT)
  @Override
  public boolean getNextStartupActivation() {
    return nextStartupActivation;
  }

  @Override
  public String toString() {
    return "Feature{"
        + "name=" + name + ", "
        + "scope=" + scope + ", "
        + "serverActivation=" + serverActivation + ", "
        + "runtimeActivation=" + runtimeActivation + ", "
        + "nextStartupActivation=" + nextStartupActivation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Feature) {
      Feature that = (Feature) o;
      // Compares against any Feature through its getters rather than its fields, so another
      // Feature subclass with the same five values is equal; name.equals expects name to be
      // non-null, which build() ensures through setName.
      return (this.name.equals(that.getName()))
           && (this.scope == that.getScope())
           && (this.serverActivation == that.getServerActivation())
           && (this.runtimeActivation == that.getRuntimeActivation())
           && (this.nextStartupActivation == that.getNextStartupActivation());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash; booleans add 1231 for true and 1237 for false, so flipping any one flag
    // changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= scope;
    h$ *= 1000003;
    h$ ^= serverActivation ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= runtimeActivation ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= nextStartupActivation ? 1231 : 1237;
    return h$;
  }

  @Override
  public Feature.Builder toBuilder() {
    return new AutoValue_Feature.AutoValueBuilder(this);
  }

  static final class AutoValueBuilder extends Feature.Builder {
    public String name;
    /**
     * Boxed types let null mean "not yet set", which build() checks; Feature.builder() presets the
     * three activation flags to false, so through it only name and scope must be supplied.
     */
    public Integer scope;
    public Boolean serverActivation;
    public Boolean runtimeActivation;
    public Boolean nextStartupActivation;

    public AutoValueBuilder() {
    }

    public AutoValueBuilder(Feature source) {
      this.name = source.getName();
      this.scope = source.getScope();
      this.serverActivation = source.getServerActivation();
      this.runtimeActivation = source.getRuntimeActivation();
      this.nextStartupActivation = source.getNextStartupActivation();
    }

    @Override
    public Feature.Builder setName(String name) {
      // Rejects null here rather than in build(), so a null name fails at the call that supplied
      // it.
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }

    @Override
    public Feature.Builder setScope(int scope) {
      this.scope = scope;
      return this;
    }

    @Override
    public Feature.Builder setServerActivation(boolean serverActivation) {
      this.serverActivation = serverActivation;
      return this;
    }

    @Override
    public Feature.Builder setRuntimeActivation(boolean runtimeActivation) {
      this.runtimeActivation = runtimeActivation;
      return this;
    }

    @Override
    public Feature.Builder setNextStartupActivation(boolean nextStartupActivation) {
      this.nextStartupActivation = nextStartupActivation;
      return this;
    }

    @Override
    public Feature build() {
      // Gathers every unset property into one message before throwing; for example, a builder from
      // Feature.builder() given only a name fails with "Missing required properties: scope".
      String missing = "";
      if (this.name == null) {
        missing += " name";
      }
      if (this.scope == null) {
        missing += " scope";
      }
      if (this.serverActivation == null) {
        missing += " serverActivation";
      }
      if (this.runtimeActivation == null) {
        missing += " runtimeActivation";
      }
      if (this.nextStartupActivation == null) {
        missing += " nextStartupActivation";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Feature(
          this.name,
          this.scope,
          this.serverActivation,
          this.runtimeActivation,
          this.nextStartupActivation);
    }
  }

}
