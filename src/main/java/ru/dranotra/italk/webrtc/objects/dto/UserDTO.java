/*
 * A user's uuid, name and country. toBuilder lets a caller copy an instance and change single
 * fields.
 */
package ru.dranotra.italk.webrtc.objects.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class UserDTO {
    private String uuid;
    private String name;
    private String country;
}
