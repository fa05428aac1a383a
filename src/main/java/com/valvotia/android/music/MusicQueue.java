/*
 * Keeps an ordered list of media-session queue items in a growable array, with a current position
 * and a cached next position, and announces changes on two RxJava subjects. Insertions, removals
 * and moves shift the current position so it keeps pointing at the same item where possible, and
 * they emit the new list before any position event. The next position depends on the modes: repeat
 * mode 1 stays on the current item, shuffle mode 1 draws from positions absent from a bounded
 * history, and repeat mode 2 or a forced request wraps around.
 */
package com.valvotia.android.music;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class MusicQueue {
    /**
     * 대기열의 위치가 설정되지 않았음을 나타내는 값.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int NO_POSITION = -1;

    /**
     * 빈 배열간에 재사용되는 인스턴스.
     */
    private static final MediaSessionCompat.QueueItem[] EMPTY_ITEMS = new MediaSessionCompat.QueueItem[0];

    /**
     * 배열에 실제로 할당 된 크기보다 줄어들 수 있음
     */
    @Nullable
    private MediaSessionCompat.QueueItem[] items = null;

    /**
     * 항목 수
     */
    @IntRange(from = 0)
    private int size = 0;

    /**
     * 현재 위치
     */
    @IntRange(from = NO_POSITION)
    private int position = NO_POSITION;

    /**
     * 캐시 된 다음 위치
     */
    @IntRange(from = NO_POSITION)
    private int nextPosition = NO_POSITION;

    /**
     * 반복 모드
     */
    @RepeatMode
    private int repeatMode = 0;

    /**
     * 섞기 모드
     */
    @ShuffleMode
    private int shuffleMode = 0;

    /**
     * 히스토리
     */
    private final Vector<Integer> shuffleHistory = new Vector<>(100);

    /**
     * 셔플 인덱스 생성기 캡슐화
     */
    private final RandomIndexPicker picker = new RandomIndexPicker();

    /**
     * 큐가 변경되면 통지 및 들어옴
     */
    private final PublishSubject<List<MediaSessionCompat.QueueItem>> changesSubject = PublishSubject.create();

    /**
     * 위치변경시 위치 통지 및 들어옴
     */
    private final PublishSubject<Integer> positionSubject = PublishSubject.create();

    /**
     * 큐 변경
     */
    public Observable<List<MediaSessionCompat.QueueItem>> changes() {
        return changesSubject;
    }

    /**
     * 위치변경시
     */
    public Observable<Integer> position() {
        return positionSubject;
    }

    private void notifyQueueChanged() {
        dump();
        changesSubject.onNext(Arrays.asList(getQueue()));
    }

    private void notifyPositionChanged() {
        dump();
        positionSubject.onNext(position);
    }

    /**
     * empty check
     */
    public boolean isEmpty() {
        return this.size == 0;
    }

    private static boolean isSameItem(@NonNull MediaSessionCompat.QueueItem item1, @NonNull MediaSessionCompat.QueueItem item2) {
        // Items match by media ID alone, and two items whose IDs are both null also match.
        return TextUtils.equals(item1.getDescription().getMediaId(), item2.getDescription().getMediaId());
    }

    public boolean isEqual(@NonNull List<MediaSessionCompat.QueueItem> items) {
        // Order-sensitive; a queue that never stored anything has a null array and is unequal even
        // to an empty list.
        if (this.items == null || this.size != items.size()) {
            return false;
        }
        for (int i = 0; i < this.size; i++) {
            if (!isSameItem(this.items[i], items.get(i))) {
                return false;
            }
        }
        return true;
    }

    public int size() {
        return size;
    }

    @Nullable
    public MediaSessionCompat.QueueItem get(int position) {
        Timber.d("get(%d), queue %s, size %d", position, items, size);
        return items != null && position >= 0 && position < this.size ? items[position] : null;
    }

    @NonNull
    public MediaSessionCompat.QueueItem[] getQueue() {
        if (this.items == null || this.size == 0) {
            return EMPTY_ITEMS;
        }
        final MediaSessionCompat.QueueItem[] items = new MediaSessionCompat.QueueItem[this.size];
        System.arraycopy(this.items, 0, items, 0, this.size);
        return items;
    }

    public void ensureCapacity(@IntRange(from = 0) int size) {
        if (this.items == null || size > this.items.length) {
            // Grows to twice the requested size: with no array yet, ensureCapacity(3) allocates 6
            // slots, and a later ensureCapacity(7) allocates 14 and copies all 6 old slots.
            final MediaSessionCompat.QueueItem[] items = new MediaSessionCompat.QueueItem[size * 2];
            if (this.items != null) {
                System.arraycopy(this.items, 0, items, 0, this.items.length);
            }
            this.items = items;
        }
    }

    public void add(@NonNull List<MediaSessionCompat.QueueItem> items, @IntRange(from = NO_POSITION) int position) {
        if (items.size() == 0) return;
        final boolean reset = position < 0;
        // A negative position replaces the queue: size drops to 0 and the items go in at index 0.
        // The current position is left for set to move.
        if (reset) {
            size = 0;
            position = 0;
        }
        if (position > this.size) position = this.size;
        ensureCapacity(this.size + items.size());
        assert this.items != null;
        // 삽입할 자리를 비우기 위해 뒤로 이동
        System.arraycopy(this.items, position, this.items, position + items.size(), this.size - position);
        // 실제 삽입
        for (int i = 0; i < items.size(); i++) this.items[position + i] = items.get(i);
        // 크기 늘리기
        this.size += items.size();
        // 큐 변경 알림
        notifyQueueChanged();
        if (!reset) {
            // Inserting at or before the current item pushes it back by the number inserted: with
            // [A, B, C] at position 1 (B), adding [X, Y] at 0 gives [X, Y, A, B, C] and position
            // 3, still B.
            if (position <= this.position) {
                moveToPosition(this.position + items.size());
            } else {
                // Insertion after the current item may change what follows it, so only the cached
                // next position is recomputed.
                updateNextPosition();
                dump();
            }
        }
    }

    public void add(@NonNull MediaSessionCompat.QueueItem item, int position) {
        add(Collections.singletonList(item), position);
    }

    public MediaSessionCompat.QueueItem set(@NonNull List<MediaSessionCompat.QueueItem> items, @IntRange(from = NO_POSITION) int position) {
        final int prevPosition = getPosition();
        Timber.d("set(%s, %d)", items, position);
        if (!isEqual(items)) {
            add(items, NO_POSITION);
        }
        shuffleHistory.clear();
        // A negative position starts at a random index, which needs a non-empty queue because
        // Random.nextInt throws for a bound of 0.
        final MediaSessionCompat.QueueItem item = moveToPosition(position < 0 ? picker.pickRandomIndex(size) : position);
        // moveToPosition emits nothing for an unchanged index, so this makes every set call end
        // with a position event.
        if (prevPosition == getPosition()) {
            updateNextPosition();
            notifyPositionChanged();
        }
        return item;
    }

    /**
     * 하나의 범위를 제거
     * @param from 범위 시작
     * @param to 범위의 끝(포함)
     * @return 제거된 항목 수
     */
    public int remove(int from, int to) {
        // Bounds are inclusive; a queue with no array or a reversed range removes nothing.
        if (items == null || to < from) {
            return 0;
        }

        // 범위 보정
        if (from < 0) from = 0;
        if (to >= size) to = size-1;
        if (to < from) return 0;
        int position = this.position;

        boolean removeCurrent = false;

        // 현재 재생 목록이 범위 내에 있고 다른 동작이 필요한 경우
        if (from <= this.position && this.position <= to) {
            removeCurrent = true;
            // The current item is removed, so the item that slides into index from becomes
            // current.
            position = from;
        }
        // 현재 재생중인 재생 목록이 더 큰 경우, 인덱스를 조정해야함
        // (모두 포함)
        else if (this.position > to) {
            // The current item lies after the range, so it moves back by the removed count:
            // removing 1..2 with position 4 gives position 2.
            position -= to - from + 1;
        }

        // 범위 뒤의 항목을 앞으로 당김
        for (int i = 0; i < size - to - 1; i++) {
            items[from + i] = items[to + 1 + i];
        }

        // 크기 줄이기
        size -= to - from + 1;

        // 현재 위치 업데이트
        if (removeCurrent) {
            // Once the last items are removed, the current position wraps to 0, or becomes
            // NO_POSITION when the queue is now empty.
            if (size == 0) {
                position = NO_POSITION;
            } else if (size <= position) {
                position = 0;
            }
        }

        // 제거된 항목 수
        final int count = to - from + 1;
        // Every removal notifies here, a single item too, so remove(item) sends one change event a
        // match.
        if (count > 0) {
            // 큐가 변경 된 것으로 알림
            notifyQueueChanged();
        }

        // An unchanged index still needs a fresh next position because its neighbours changed, and
        // moveToPosition below does nothing then. No position event follows, even if another item
        // now sits there.
        if (position == this.position) {
            updateNextPosition();
        }
        moveToPosition(position);

        return count;
    }

    /**
     * 주어진 항목과 같은 미디어 ID의 항목을 대기열에서 모두 제거
     * @param item 삭제할 항목
     * @return 제거된 항목 수
     */
    public int remove(@NonNull MediaSessionCompat.QueueItem item) {
        int count = 0;
        if (items != null) {
            for (int i = 0; i < size; i++) {
                if (isSameItem(items[i], item)) {
                    count += remove(i, i);
                    // The next item has shifted into index i, so i is checked again; [A, B, A]
                    // with A removed returns 2.
                    i--; // 돌아와서 다시 확인
                }
            }
        }
        return count;
    }

    /**
     * 지정된 위치의 항목 제거
     * @param position 제거할 항목 위치
     * @return 제거된 항목 수
     */
    public int remove(int position) {
        return remove(position, position);
    }

    /**
     * 인덱스를 주어 이동
     * @param from 이동원 인덱스
     * @param to 이동처 인덱스
     */
    public void move(@IntRange(from = 0) int from, @IntRange(from = 0) int to) {
        if (items == null) return;

        if (from >= size) from = size - 1;
        if (to   >= size) to   = size - 1;

        if (from == to) return;
        int position = this.position;
        if (from < to) {
            // 위로
            final MediaSessionCompat.QueueItem active = items[from];
            // 시프트
            System.arraycopy(items, from + 1, items, from, to - from);
            items[to] = active;
            // Moving the current item carries the position with it, and items between from and to
            // shift down one. With [A, B, C, D] at position 2 (C), move(0, 3) gives [B, C, D, A]
            // and position 1.
            if (this.position == from) position = to;
            else if (from <= this.position && this.position <= to) position--;
        } else if (to < from) {
            // 더 낮은
            final MediaSessionCompat.QueueItem active = items[from];
            System.arraycopy(items, to, items, to + 1, from - to);
            items[to] = active;
            // Mirror case: the current item follows its move, and a position from to up to from -
            // 1 shifts up one.
            if (this.position == from) position = to;
            else if (to <= this.position && this.position <= from) position++;
        }

        // 큐가 변경 된 것으로 알림
        notifyQueueChanged();
        moveToPosition(position);
    }

    public void setShuffleMode(@ShuffleMode int shuffle) {
        if (shuffle != shuffleMode) {
            this.shuffleMode = shuffle;
            updateNextPosition();
        }
    }

    @ShuffleMode
    public int getShuffleMode() {
        return shuffleMode;
    }

    public void setRepeatMode(@RepeatMode int repeat) {
        if (repeat != repeatMode) {
            this.repeatMode = repeat;
            updateNextPosition();
        }
    }

    @RepeatMode
    public int getRepeatMode() {
        return repeatMode;
    }

    @IntRange(from = NO_POSITION)
    public int getPosition() {
        return position;
    }

    public MediaSessionCompat.QueueItem moveToPosition(@IntRange(from = NO_POSITION) int position) {
        Timber.d("moveToPosition(%d)", position);
        // No range check is made, so the returned item may be null.
        if (this.position != position) {
            this.position = position;
            updateNextPosition();
            notifyPositionChanged();
        }
        return get(this.position);
    }

    public MediaSessionCompat.QueueItem moveToPrev() {
        int position = this.position;
        if (shuffleMode == 1) {
            int depth = shuffleHistory.size();
            // Shuffle history also holds the current position, pushed by every recomputation of
            // the next position and possibly more than once. These copies are dropped first so the
            // step lands on a different, earlier position.
            while (depth > 0 && shuffleHistory.get(depth - 1) == this.position) {
                shuffleHistory.remove(--depth);
            }
            if (depth == 0) {
                return get(this.position);
            }
            // The target is popped here; moveToPosition then pushes it again as the new current
            // position when it recomputes the next one.
            position = shuffleHistory.remove(depth - 1);
        } else {
            if (position > 0) {
                position--;
            } else {
                // From 0 or NO_POSITION this wraps to the last item whatever the repeat mode; on
                // an empty queue it gives -1, which is NO_POSITION.
                position = size - 1;
            }
        }
        return moveToPosition(position);
    }

    public MediaSessionCompat.QueueItem moveToNext() {
        return moveToNext(false);
    }

    public MediaSessionCompat.QueueItem moveToNext(boolean force) {
        final int next = getNextPosition(force);
        return moveToPosition(next);
    }

    private void updateNextPosition() {
        nextPosition = computeNextPosition(false);
    }

    public int getNextPosition() {
        return getNextPosition(false);
    }

    public int getNextPosition(boolean force) {
        // Force only bypasses the cache in plain mode, where a forced computation wraps to 0 at
        // the end; repeat mode 1 and shuffle mode 1 always use the cached value.
        return !force || repeatMode == 1 || shuffleMode == 1 ?
                nextPosition : computeNextPosition(true);
    }

    private int computeNextPosition(boolean force) {
        int nextPosition = NO_POSITION;
        if (repeatMode == 1) {
            nextPosition = position < 0 ? 0 : position;
        } else if (shuffleMode == 1) {
            if (position >= 0) { // no-op if not initialized
                // Each shuffle recomputation records the current position in history. With one
                // removal per addition, the history stays at 100 entries at most and drops the
                // oldest.
                shuffleHistory.add(position);
            }
            if (shuffleHistory.size() > 100) {
                shuffleHistory.removeElementAt(0);
            }
            final int range = this.size;
            final int[] trackNumbers = new int[range];
            for (int i = 0; i < range; i++) {
                trackNumbers[i] = i;
            }
            int amount = range;
            for (int i : shuffleHistory) {
                // Marks each history position as used once and skips entries past the current
                // size, so duplicates do not lower the count twice.
                if (i < range && trackNumbers[i] >= 0) {
                    amount--;
                    trackNumbers[i] = -1;
                }
            }
            if (amount <= 0) {
                // Every position is used: repeat mode 2 or force refills the pool with all
                // positions, otherwise there is no next position.
                if ((repeatMode == 2 || force) && range > 0) {
                    for (int i = 0; i < range; i++) {
                        trackNumbers[i] = i;
                    }
                    amount = range;
                } else {
                    return nextPosition;
                }
            }
            // 남은 트랙 중 index번째를 선택
            int index = picker.pickRandomIndex(amount);
            int target = -1;
            // Walks to the index-th unused position, counting from 0: with size 5 and history {0,
            // 2} the pool is {1, 3, 4}, and index 1 stops at target 3.
            do {
                target++;
            } while (trackNumbers[target] < 0 || --index >= 0);
            nextPosition = target;
        } else {
            // In plain order, at the last item or on an empty queue the next position is 0 only
            // with repeat mode 2 or force; otherwise it stays NO_POSITION.
            if (position >= this.size - 1) {
                if (repeatMode == 2 || force) {
                    nextPosition = 0;
                }
            } else {
                nextPosition = position + 1;
            }
        }
        return nextPosition;
    }

    private static class RandomIndexPicker {
        private final Random random = new Random();
        private int lastIndex;
        int pickRandomIndex(int range) {
            int index;
            // Redraws while the result equals the previous one and more than one choice exists.
            // That previous value is an index into the range passed in, not a queue position.
            // range must be above 0.
            do {
                index = random.nextInt(range);
            } while (index == lastIndex && range > 1);
            lastIndex = index;
            return index;
        }
    }

    public void dump() {
        StringBuilder buff = new StringBuilder();
        buff.append("dump").append('\n');
        if (items == null || items.length == 0) {
            buff.append("queue is empty").append('\n');
        } else {
            MediaSessionCompat.QueueItem item = null;
            if (position > NO_POSITION) {
                item = items[position];
            }
            buff.append("capacity=").append(items.length)
                    .append(", size=").append(size)
                    .append(", shuffle=").append(shuffleMode)
                    .append(", repeat=").append(repeatMode)
                    .append('\n');
            buff.append("position=").append(position)
                    .append("(+), next=").append(nextPosition)
                    .append("(-)")
                    .append('\n');
            if (item != null) {
                buff.append("id=").append(item.getDescription().getMediaId())
                        .append(", title=").append(item.getDescription().getTitle())
                        .append('\n');
            }
            for (int i = 0; i < size; i++) {
                buff.append(i).append(": ").append(items[i])
                        .append(i == position ? " (+)" : (i == nextPosition ? " (-)" : ""))
                        .append('\n');
            }
        }
        Log.d("music", buff.toString());
    }
}
