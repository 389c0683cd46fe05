package com.telsarix.enginesdk;

import com.telsarix.digest.SHA;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

/**
 * 작업요청 객체
 */
public abstract class WorkObject {

    static final class STATUS {
        static final int STATUS_ERROR = 0;
        static final int STATUS_INIT = 1;
        static final int STATUS_REQUEST = 2;
        static final int STATUS_START = 3;
        static final int STATUS_FINISH = 4;
        static final int STATUS_DONE = 5;
        static final int STATUS_CANCEL = 6;
        static final int STATUS_CANCEL_PENDING = 7;
        static final int STATUS_CANCEL_DONE = 8;
    }

    /**
     * <h3>WorkObject 결과값</h3>
     * <p>
     * WorkObject 에서 추가적인 정보가 필요한 경우에 setResult()함수를 이용하여 해당 클래스에 저장.
     * 저장된 결과값은 getResult()함수를 통해서 얻는다.
     * </p>
     */
    public static class Result {
        public final int retValue;
        public final Object resultObject;
        public Result(int retValue) {
            this.retValue = retValue;
            this.resultObject = null;
        }
        public Result(int retValue, Object resultObject) {
            this.retValue = retValue;
            this.resultObject = resultObject;
        }
    }

    private boolean duplicatable;
    private boolean sharable;
    private long timeOutValue;
    private long startTime;
    private byte[] equalValue;
    private int status;
    private Result resultObj;

    /**
     * With no seed, equalValue is empty, so any two seedless objects of the same class compare
     * equal.
     */
    protected WorkObject(boolean duplicatable, boolean sharable, long timeOutValue) {
        this.duplicatable = duplicatable;
        this.sharable = sharable;
        this.timeOutValue = timeOutValue;
        this.startTime = System.currentTimeMillis();
        this.equalValue = new byte[0];
        this.resultObj = null;

        setStatus(STATUS.STATUS_INIT);
    }

    /**
     * Seeds are serialized in order into one stream, and its SHA-1 is the identity. The same class
     * with the same values in the same order compares equal.
     */
    protected WorkObject(boolean duplicatable, boolean sharable, long timeOutValue, Object... equalSeedData)
            throws IllegalArgumentException {
        this.duplicatable = duplicatable;
        this.sharable = sharable;
        this.timeOutValue = timeOutValue;
        this.startTime = System.currentTimeMillis();
        this.resultObj = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            for (Object t : equalSeedData) {
                // A null seed fails the instanceof test, and t.getClass() then throws
                // NullPointerException. The generic catch handles it, leaving equalValue null with
                // no exception thrown.
                if (!(t instanceof Serializable)) {
                    throw new IllegalArgumentException(t.getClass() + " is not serializable");
                }

                oos.writeObject(t);
            }

            oos.flush();
            equalValue = SHA.SHA1(baos.toByteArray());
            setStatus(STATUS.STATUS_INIT);
        } catch (IllegalArgumentException e) {
            setStatus(STATUS.STATUS_ERROR);
            throw e;
        } catch (Exception e) {
            setStatus(STATUS.STATUS_ERROR);
            equalValue = null;
        }
    }

    /**
     * 작업 시작.
     *
     * @return 작업 결과
     */
    protected abstract Result start();

    /**
     * 진행 중 취소에 대한 처리를 한다.
     *
     * @return 엔진 오류코드
     */
    protected abstract int cancel();

    /**
     * 작업 완료 통보.
     *
     * @param ret 작업 결과
     */
    protected abstract void done(Result ret);

    /**
     * Duplicatable 확인 함수
     *
     * @return Duplicatable 이면 true, 아니면 false
     */
    boolean isDuplicatable() { return duplicatable; }

    /**
     * Sharable 확인 함수
     *
     * @return Sharable 이면 true, 아니면 false
     */
    boolean isSharable() { return sharable; }

    /**
     * WorkObject 의 startTime 을 반환하는 함수
     *
     * @return startTime value
     */
    long getStartTime() { return startTime; }

    /**
     * WorkObject 의 timeOutValue 을 반환하는 함수
     *
     * @return timeOutValue value
     */
    long getTimeOutValue() { return timeOutValue; }

    /**
     * This overloads Object.equals rather than overriding it, so collections and hash maps do not
     * use it. Subclasses never match their parent class.
     */
    boolean equals(WorkObject o) {
        if (o == null) return false;

        if (equalValue != null && o.equalValue != null &&
                this.getClass().equals(o.getClass()))
            return Arrays.equals(equalValue, o.equalValue);

        return false;
    }

    /**
     * Returns the internal array, so changing it changes equality.
     */
    public byte[] getEqualValue() {
        return equalValue;
    }

    /**
     * 실행 결과를 저장. setResult() 의 결과 값은 getResult() 에서 획득가능.
     * @param result 결과값
     */
    public void setResult( Result result ) {
        resultObj = result;
    }

    /**
     * 저장된 결과값을 반환. setResult() 의 결과 값을 반환.
     * @return 저장된 Result value
     */
    public Result getResult() {
        return resultObj ;
    }

    protected void setStatus(int status) {
        this.status = status;
    }

    protected int getStatus() {
        return status;
    }
}
