/*
 * Immutable value holding the bank name, account number and account holder for a transfer payment.
 * Equality, hashing and the string form all cover these three fields, so equal instances hash
 * alike.
 */
package app.cart;

import java.util.Objects;


/**
 * Bank account details for a transfer payment.
 */
public final class BankTransfer {
    public final String bankName;
    public final String accountNumber;
    public final String accountHolder;

    public BankTransfer(String bankName, String accountNumber, String accountHolder) {
        this.bankName = bankName;
        this.accountNumber = accountNumber;
        this.accountHolder = accountHolder;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BankTransfer)) {
            return false;
        }
        BankTransfer other = (BankTransfer) o;
        // Fields are compared in declaration order and the first mismatch returns false;
        // Objects.equals lets two null fields count as equal.
        if (!Objects.equals(bankName, other.bankName)) {
            return false;
        }
        if (!Objects.equals(accountNumber, other.accountNumber)) {
            return false;
        }
        if (!Objects.equals(accountHolder, other.accountHolder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as (bankName hash × 31 + accountNumber hash) × 31 + accountHolder hash; for
        // example, hashes 1, 2 and 3 give (31 + 2) × 31 + 3 = 1026.
        int result = bankName.hashCode() * 31;
        int combined = (result + Objects.hashCode(accountNumber)) * 31;
        return accountHolder.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BankTransfer(bankName=").append(bankName)
                .append(", accountNumber=").append(accountNumber).append(", accountHolder=").append(accountHolder).append(")").toString();
    }
}
