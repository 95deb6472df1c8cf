package app.mutation;

import com.google.firebase.Timestamp;

/** A mutation that may only be used in transactions; applying it locally or remotely fails. */
public final class VerifyMutation extends f_2 {
  public VerifyMutation(b8.j_2 key, m_2 precondition) {
    super(key, precondition);
  }

  @Override
  public d_2 a(b8.o maybeDoc, d_2 baseDoc, Timestamp localWriteTime) {
    throw e8.b_2.a("VerifyMutation should only be used in Transactions.");
  }

  @Override
  public void b(
      b8.o maybeDoc, i_2 mutationResult) {
    throw e8.b_2.a("VerifyMutation should only be used in Transactions.");
  }

  @Override
  public d_2 e() {
    return null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    VerifyMutation that = (VerifyMutation) o;
    return i(that);
  }

  @Override
  public int hashCode() {
    return j();
  }

  @Override
  public String toString() {
    return "VerifyMutation{" + k() + "}";
  }
}
